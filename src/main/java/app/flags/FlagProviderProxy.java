package app.flags;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds a remote binder, and asBinder hands back that same instance.
 */
public final class FlagProviderProxy implements FlagProvider, IInterface {
    public final IBinder binder;

    public FlagProviderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

}
