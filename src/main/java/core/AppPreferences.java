/*
 * Wraps the default shared preferences of AppGlobals.myContext, so an AppGlobals must have been
 * constructed first; each getInstance call makes a fresh wrapper.
 */
package core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences (grayscale_image_ocr, last_use_image_text and the OCR
 * settings), read through AppGlobals.myContext.
 */
public final class AppPreferences {
    public final SharedPreferences prefs;

    private AppPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AppPreferences getInstance() {
        return new AppPreferences(PreferenceManager.getDefaultSharedPreferences(AppGlobals.myContext));
    }

    public final boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }

    public final void putString(String key, String value) {
        // apply returns at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }
}
