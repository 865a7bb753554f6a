/*
 * A tagged list safe for concurrent single adds and removes; iterating items still needs a
 * synchronized block on it.
 */
package shared;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * app.flags.FlagHolder's registry (kind 21), whose items every RegisteredObject joins.
 */
public final class SharedHolder {
    public final int kind;
    public final Collection<Object> items = Collections.synchronizedList(new ArrayList<>());

    public SharedHolder(int kind) {
        this.kind = kind;
    }
}
