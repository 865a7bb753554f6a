/*
 * Pairs a cached list with a snapshot of its configuration and its theme's hash code, so the list
 * can be checked against later changes. CompatTest shows that a switch to landscape yields a new
 * list.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

/** A cached colour state list with the configuration and theme it was inflated for. */
public final class ColorStateListCacheEntry {
    public final ColorStateList value;
    public final Configuration configuration;
    public final int themeHash;

    public ColorStateListCacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
        this.value = value;
        // A copy: Resources update their own Configuration object in place when it changes.
        this.configuration = new Configuration(configuration);
        // A null theme is recorded as hash 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
