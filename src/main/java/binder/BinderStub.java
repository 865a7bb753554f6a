/*
 * Subclasses pass their interface descriptor; because asBinder returns this, one object serves as
 * both the interface and its Binder.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** A local Binder that answers queryLocalInterface(descriptor) with itself. */
public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
