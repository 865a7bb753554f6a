/*
 * Registers broadcast receivers and starts foreground services for the given Context.
 */
package app.compat;

import androidx.core.content.PermissionChecker;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter,
            String broadcastPermission,
            Handler scheduler,
            int flags) {

        // A non-exported receiver with no caller-supplied permission is protected by the app's own
        // package-scoped permission instead of by the flag.
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && broadcastPermission == null) {
            Object lock = ResourcesCompat.lock;
            String permission =
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";

            // 0 is PackageManager.PERMISSION_GRANTED; any other result means the manifest does not
            // declare the permission, and registration is refused.
            if (PermissionChecker.checkPermission(context, permission, android.os.Process.myPid(),
                    android.os.Process.myUid(), context.getPackageName()) != 0) {
                throw new RuntimeException(
                        "Permission " + permission
                                + " is required by your application to receive broadcasts, please add it to your manifest");
            }
            // This path passes no flags at all, so the permission alone restricts senders.
            return context.registerReceiver(receiver, filter, permission, scheduler);
        }
        // Only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit of flags is passed on; every other bit is
        // masked off.
        return context.registerReceiver(
                receiver, filter, broadcastPermission, scheduler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }

    /**
     * Passes straight through to Context.startForegroundService with no version check.
     */
    public static ComponentName startForegroundCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }

}
