package app.compat;

import androidx.core.app.NotificationManagerCompat;

import res.ColorStateListCache;
import res.ColorStateListCacheEntry;
import res.ColorStateListCacheKey;
import androidx.core.content.res.ColorStateListInflaterCompat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Helper for permission checks and color state lists of a {@link Context}.
 */
public abstract class ResourcesCompat {
    public static final Object lock = new Object();


    /** Checks a permission for this process; before API 33 the notification permission follows the notification setting. */
    public static int checkSelfPermission(Context context, String permission) {
        // A null permission throws before any platform check is made.
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }

        // Before API 33 there is no runtime notification permission; report whether notifications are enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled() ?
                    PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return context.checkPermission(
                permission, android.os.Process.myPid(), android.os.Process.myUid());
    }


    /** Get color  */
    public static ColorStateList getColorStateList(Context context, int resId) {
        // Returns the color state list for resource resId. Results are cached per Resources and
        // Theme pair, and an entry is reused only while its configuration and theme hash still match.
        final Resources resources =  context.getResources();
        final Resources.Theme theme = context.getTheme();

        ColorStateListCacheKey cacheKey = new ColorStateListCacheKey(resources, theme);
        ColorStateList entryList = null;
        ColorStateList cachedList;

        // Try to get a cached ColorStateList.
        lookup: {
            synchronized (ColorStateListCache.cacheLock) {
                SparseArray entries = (SparseArray) ColorStateListCache.entries.get(cacheKey);
                if (entries != null && entries.size() > 0) {
                    ColorStateListCacheEntry entry = (ColorStateListCacheEntry) entries.get(resId);
                    if (entry != null) {
                        // A theme hash of 0 stands for "no theme". An entry whose configuration or
                        // theme no longer matches is removed, so it is rebuilt below.
                        if (entry.configuration.equals(resources.getConfiguration())
                                && (theme == null && entry.themeHash == 0
                                        || theme != null && entry.themeHash == theme.hashCode())) {
                            cachedList = entry.value;
                            break lookup;
                        }
                        entries.remove(resId);
                    }
                }
                cachedList = null;
            }
        }

        if (cachedList == null) {
            // One TypedValue is kept per thread and reused on later calls from that thread.
            ThreadLocal typedValues = ColorStateListCache.typedValue;
            TypedValue value = (TypedValue) typedValues.get();
            if (value == null) {
                value = new TypedValue();
                typedValues.set(value);
            }
            // Passing true resolves references through to the final value before its type is
            // checked.
            resources.getValue(resId, value, true);

            // Inline color values are not inflated from XML.
            int type = value.type;
            // Only values that are not inline color ints are parsed from XML. If inflation fails,
            // it is logged and entryList stays null, which sends the lookup to the framework
            // fallback.
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser xml = resources.getXml(resId);
                try {
                    entryList = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                } finally {
                    xml.close();
                }
            }

            // If we were able to create an XML-based ColorStateList, cache it if possible, otherwise
            // fallback to the framework implementation
            if (entryList != null) {
                // Save the result so we don't have to do it again later.
                synchronized (ColorStateListCache.cacheLock) {
                    // The same lock that guarded the lookup guards this write, so readers never
                    // see a half-built entry list.
                    WeakHashMap cache = ColorStateListCache.entries;
                    SparseArray entries = (SparseArray) cache.get(cacheKey);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        cache.put(cacheKey, entries);
                    }
                    // The configuration is read from the key's resources, which are the same
                    // Resources used to inflate.
                    entries.append(resId, new ColorStateListCacheEntry(entryList, cacheKey.resources.getConfiguration(), theme));
                    cachedList = entryList;
                }
            } else {
                // Fallback results are not cached, so every call for such a resource goes to the
                // fallback again.
                cachedList = resources.getColorStateList(resId, theme);
            }
        }

        return cachedList;
    }

}
