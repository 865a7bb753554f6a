/*
 * Starts the app's main screen against a local StubServer and checks that Home lists the words
 * shipped with the dictionary. Both network addresses in AppConstants are pointed at the server,
 * the database file is deleted, and the static handle is cleared before the activity is built. The
 * test then walks the visible view tree to collect its text, draws the window into a PNG, and
 * prints the file path and the text.
 */
package com.teltator.bengalidictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.util.AppConstants;
import com.sun.net.httpserver.HttpServer;
import data.AppContextHolder;
import stubserver.StubServer;

/**
 * The start: with the stand-in server running, MainActivity shows Home listing the shipped words;
 * writes target/screenshots/main.png and prints the visible text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startShowsHomeWithShippedWords() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back on the next line.
        HttpServer server = StubServer.start(0);
        String local = "http://localhost:" + server.getAddress().getPort();
        AppConstants.translateUrl = local + "/translate_a/single";
        AppConstants.trainedDataHost = local;
        // Removing the file at AppContextHolder.PATH and clearing the static handle keeps a
        // database left by an earlier test from being reused.
        new File(AppContextHolder.PATH).delete();
        AppContextHolder.database = null;
        // Runs AsyncTask work straight away on the calling thread, so loading has finished when
        // setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks still posted to the main looper so the result list is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.resultList);
        // At least 40 rows must be listed before anything is typed.
        assertTrue(list.getAdapter().getCount() >= 40);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        assertTrue(texts.toString(), texts.contains("air") && texts.contains("বায়ু"));

        // Uses the decor view's size after setup has laid it out; the whole window is drawn into
        // an ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath() + "\nVisible text: " + String.join(" | ", texts));
        // Stops at once with no grace period. This line is reached only if every assertion above
        // passed.
        server.stop(0);
    }

    /**
     * Depth-first walk that adds the text of every shown, non-empty TextView in on-screen order.
     */
    private static void collect(View view, List<String> texts) {
        // Returning here skips the whole subtree, since the children of a hidden view are hidden
        // too.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
