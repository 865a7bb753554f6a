/*
 * Server side of FlagProvider. It unpacks incoming transactions 1 to 5 into calls on the
 * subclass's own methods and writes their results to the reply. asInterface returns the local
 * object when the binder lives in this process, and otherwise a FlagProviderProxy.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderStub;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class FlagProviderStub extends BinderStub implements FlagProvider {

    public FlagProviderStub() {
        super("com.google.android.gms.flags.IFlagProvider");
    }

    /** Answers FlagProviderProxy's transactions (codes 1-5) with this object's own methods. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes outside 1 to 5 go to BinderStub's handling unchanged, and the interface token is
        // not checked for them.
        if (code < 1 || code > 5) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException if the caller wrote a different interface token than the one
        // this stub was built with.
        data.enforceInterface("com.google.android.gms.flags.IFlagProvider");
        switch (code) {
            case 1: {
                IBinder wrapper = data.readStrongBinder();
                // A binder that is not an ObjectWrapper instance reaches init as null rather than
                // failing.
                init(wrapper instanceof ObjectWrapper ? (ObjectWrapper) wrapper : null);
                reply.writeNoException();
                break;
            }
            case 2: {
                // Java evaluates arguments left to right, so the reads happen in the order the
                // proxy wrote name, long and int.
                long value = getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                reply.writeNoException();
                reply.writeLong(value);
                break;
            }
            case 3: {
                int value = getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(value);
                break;
            }
            case 4: {
                String value = getStringFlagValue(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeString(value);
                break;
            }
            // Only code 5 can reach here, since the range check above limits code to 1 to 5.
            default: {
                boolean value = getBooleanFlagValue(data.readString(), data.readInt() != 0, data.readInt());
                reply.writeNoException();
                reply.writeInt(value ? 1 : 0);
                break;
            }
        }
        return true;
    }

    /**
     * Gets interface
     */
    public static FlagProvider asInterface(IBinder binder) {
        // A null binder yields null, not a proxy.
        if (binder == null) {
            return null;
        }
        // A same-process binder returns its own FlagProvider, so no Parcel round trip is made.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (iInterface instanceof FlagProvider) {
            return (FlagProvider) iInterface;
        }
        return new FlagProviderProxy(binder);
    }
}
