/*
 * Static storage for cached colour state lists: a weak map from Resources and Theme to entries
 * keyed by int, a lock object, and one reusable TypedValue per thread.
 */
package res;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/** Colour state lists inflated by app.compat.ResourcesCompat, per Resources and Theme. */
public final class ColorStateListCache {
    public static final Object cacheLock = new Object();

    public static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> entries =
            new WeakHashMap<>(0);

    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    private ColorStateListCache() {
    }
}
