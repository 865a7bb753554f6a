/*
 * Robolectric tests of ReceiverCompat and ResourcesCompat, run after the manifest's requested
 * permissions are granted. They check that a not-exported receiver gets a broadcast sent with the
 * app's own receiver permission, and that registration throws once that permission is denied. They
 * also check that checkSelfPermission reports grants, and that a colour state list is reused until
 * the configuration changes.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Looper;

import com.teltator.bengalidictionary.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void install() throws PackageManager.NameNotFoundException {
        // Robolectric grants nothing itself: grant what the manifest requests, as an install does.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    @Test
    public void notExportedReceiverGetsBroadcastSentWithAppPermission() {
        String permission = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        // Registered with RECEIVER_NOT_EXPORTED, which here depends on the app holding the
        // permission named above.
        ReceiverCompat.registerReceiver(app, receiver, new IntentFilter("app.compat.PING"), null, null,
                Context.RECEIVER_NOT_EXPORTED);
        // The broadcast requires that permission, so it reaches the receiver only because @Before
        // granted it; idle then runs onReceive.
        app.sendBroadcast(new Intent("app.compat.PING"), permission);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("app.compat.PING"), received);

        // With the permission denied, registration itself fails with the message below.
        shadowOf(app).denyPermissions(permission);
        RuntimeException e = assertThrows(RuntimeException.class, () -> ReceiverCompat.registerReceiver(
                app, receiver, new IntentFilter("x"), null, null, Context.RECEIVER_NOT_EXPORTED));
        assertEquals("Permission " + permission + " is required by your application to receive broadcasts,"
                + " please add it to your manifest", e.getMessage());
    }

    @Test
    public void checkSelfPermission() {
        // INTERNET is granted only through @Before, so this relies on the manifest requesting it,
        // while CAMERA is never granted.
        assertEquals(PackageManager.PERMISSION_GRANTED,
                ResourcesCompat.checkSelfPermission(app, "android.permission.INTERNET"));
        assertEquals(PackageManager.PERMISSION_DENIED,
                ResourcesCompat.checkSelfPermission(app, "android.permission.CAMERA"));
        // A null permission name throws NullPointerException.
        assertThrows(NullPointerException.class, () -> ResourcesCompat.checkSelfPermission(app, null));
    }

    @Test
    public void colorStateListIsCachedUntilConfigurationChanges() {
        ColorStateList first = ResourcesCompat.getColorStateList(app, R.color.button_text);
        // Three state sets give three colours: the default, pressed and enabled, and an empty
        // state set that picks a different item than the default.
        assertEquals(0xFF00008B, first.getDefaultColor());
        assertEquals(0xFF8B0000, first.getColorForState(
                new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, 0));
        assertEquals(0xFF808080, first.getColorForState(new int[0], 0));
        // A second read with the same configuration returns the very same object, which shows the
        // cache hit.
        assertSame(first, ResourcesCompat.getColorStateList(app, R.color.button_text));

        // Switching to landscape changes the configuration, so the next read inflates a new list,
        // though its default colour is the same.
        RuntimeEnvironment.setQualifiers("+land");
        ColorStateList second = ResourcesCompat.getColorStateList(app, R.color.button_text);
        assertNotSame(first, second);
        assertEquals(0xFF00008B, second.getDefaultColor());
    }
}
