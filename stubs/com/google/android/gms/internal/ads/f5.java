// Stand-in for the Google Mobile Ads SDK: replaces its minified internal f5, the ad signals that tag an
// ad web view's URL.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class f5 {
    /** Makes the signal string for a context. */
    public final Source b = new Source();

    /** Adds the signal to the URL as its "ms" parameter. */
    public static Uri d(Uri uri, String signal) throws g5 {
        return uri.buildUpon().appendQueryParameter("ms", signal).build();
    }

    public static class Source {
        /** The stand-in's signal: the package of the app asking. */
        public String h(Context context) throws g5 {
            return context.getPackageName();
        }
    }
}
