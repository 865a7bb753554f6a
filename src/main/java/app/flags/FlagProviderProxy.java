/*
 * Client side of FlagProvider. Each call packs its arguments into a Parcel headed by the interface
 * token, sends it through the remote IBinder, and reads the typed result from the reply. Arguments
 * are written in parameter order, and FlagProviderStub reads them back in that same order, so both
 * sides must change together.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class FlagProviderProxy implements FlagProvider, IInterface {
    public final IBinder binder;

    public FlagProviderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Each call is one transaction on the stub's descriptor; codes 1-5 follow FlagProvider's order.
    private static Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
        return data;
    }

    /**
     * Owns both parcels: data is always recycled, and the reply is returned only on success, after
     * which the caller must recycle it.
     */
    private Parcel transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote with writeNoException's counterpart,
            // before the caller reads a result.
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void init(ObjectWrapper wrapper) {
        Parcel data = request();
        data.writeStrongBinder(wrapper);
        // init has no return value, so the reply is recycled straight away.
        transact(1, data).recycle();
    }

    @Override
    public long getLongFlagValue(String flagName, long l, int i) {
        Parcel data = request();
        data.writeString(flagName);
        data.writeLong(l);
        data.writeInt(i);
        Parcel reply = transact(2, data);
        long value = reply.readLong();
        reply.recycle();
        return value;
    }

    @Override
    public int getIntFlagValue(String flagName, int i, int i2) {
        Parcel data = request();
        data.writeString(flagName);
        data.writeInt(i);
        data.writeInt(i2);
        Parcel reply = transact(3, data);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    @Override
    public String getStringFlagValue(String flagName, String str2, int i) {
        Parcel data = request();
        data.writeString(flagName);
        data.writeString(str2);
        data.writeInt(i);
        Parcel reply = transact(4, data);
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public boolean getBooleanFlagValue(String flagName, boolean z, int i) {
        Parcel data = request();
        data.writeString(flagName);
        // Booleans travel as ints, true as 1 and false as 0, matching the stub's readInt() != 0.
        data.writeInt(z ? 1 : 0);
        data.writeInt(i);
        Parcel reply = transact(5, data);
        // Any non-zero reply counts as true, for example 5 reads as true.
        boolean value = reply.readInt() != 0;
        reply.recycle();
        return value;
    }
}
