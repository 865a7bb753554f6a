/*
 * Value key for the colour cache. Two keys match when their Resources are equal and their themes
 * are equal or both null. hashCode hashes the same two fields, so equal keys land in the same
 * bucket.
 */
package res;

import android.content.res.Resources;

import java.util.Objects;

/** Cache key: a Resources and the Theme (may be null) it is read with. */
public final class ColorStateListCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorStateListCacheKey)) {
            return false;
        }
        ColorStateListCacheKey other = (ColorStateListCacheKey) o;
        // resources must not be null here, or equals throws.
        return resources.equals(other.resources) && Objects.equals(theme, other.theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resources, theme);
    }
}
