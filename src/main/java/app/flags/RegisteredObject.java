/*
 * Each instance adds itself to the shared FlagHolder registry's items during construction, so
 * every subclass is registered as soon as it exists.
 */
package app.flags;

import java.util.Collection;

public abstract class RegisteredObject {
    public RegisteredObject() {
        FlagHolder initial = FlagHolder.INSTANCE;
        FlagHolder flagHolder;
        synchronized (FlagHolder.class) {
            flagHolder = FlagHolder.INSTANCE;
        }
        ((Collection) flagHolder.registry.items).add(this);
    }

    public Object tag;
}
