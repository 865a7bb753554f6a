/*
 * Holds one process-wide FlagHolder whose SharedHolder registry collects every RegisteredObject as
 * it is created.
 */
package app.flags;

import shared.SharedHolder;

public final class FlagHolder {
    public static final FlagHolder INSTANCE;
    public final SharedHolder registry = new SharedHolder(21);

    static {
        FlagHolder flagHolder = new FlagHolder();
        synchronized (FlagHolder.class) {
            INSTANCE = flagHolder;
        }
    }
}
