/*
 * Logs a background failure with its stack trace and shows its message in a long toast on the
 * given activity.
 */
package core;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Reports an error of a screen's background work: logged, and its message shown on that screen.
 */
public final class ErrorHandler {
    public final Activity activity;

    public ErrorHandler(Activity activity) {
        this.activity = activity;
    }

    public final void handle(Exception e) {
        Log.e("ErrorHandler", "error", e);
        // runOnUiThread lets worker threads call handle; a null message is shown as the text null.
        activity.runOnUiThread(() -> Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show());
    }
}
