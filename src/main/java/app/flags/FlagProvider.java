/*
 * Declares the five flag calls that FlagProviderProxy sends as binder transactions and
 * FlagProviderStub answers, in the same order.
 */
package app.flags;

import android.os.IInterface;

import com.google.android.gms.dynamic.ObjectWrapper;

public interface FlagProvider extends IInterface {
    void init(ObjectWrapper wrapper);

    long getLongFlagValue(String flagName, long l, int i);

    int getIntFlagValue(String flagName, int i, int i2);

    String getStringFlagValue(
            String flagName,
            String str2,
            int i
    );

    boolean getBooleanFlagValue(String flagName, boolean z, int i);
}
