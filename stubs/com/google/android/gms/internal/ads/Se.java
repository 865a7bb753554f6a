// Stand-in for the Google Mobile Ads SDK: replaces its minified internal logger Se.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Se {
    private static final String TAG = "Ads";

    private Se() {}

    /** Logs an error. */
    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Logs a warning. */
    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
