/*
 * Drives the OCR screen from MainActivity through downloading the trained data, scanning, and
 * translating. Before each test a StubServer is started and both network addresses in AppConstants
 * point at it; after each test it is stopped. The scan helper answers the activity's image request
 * with a PNG drawn on the spot and then picks the scan option. Scanning, the grayscale setting, a
 * failed translation and a successful one run in order on one activity, and the last step reads
 * the saved row from ocr_store.
 */
package com.teltator.bengalidictionary.ui.characterocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.teltator.bengalidictionary.MainActivity;
import com.teltator.bengalidictionary.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.util.AppConstants;
import stubserver.StubServer;

/** Download the trained data, scan printed words, translate and save them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrActivityTest {
    /**
     * Created in startServer and stopped in stopServer, so each test has its own server.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        AppConstants.translateUrl = "http://localhost:" + server.getAddress().getPort() + "/translate_a/single";
        AppConstants.trainedDataHost = "http://localhost:" + server.getAddress().getPort();
        // Downloads and translations run inline, so idle() sees their results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an image with the words printed on it through the cropper stand-in, scans it, returns the text shown. */
    private static String scan(OcrActivity ocr, String words) throws Exception {
        // With trained data in place, the scan button starts an activity for a result instead of
        // showing the download prompt.
        ocr.findViewById(R.id.ocrScanButton).performClick();
        Intent crop = shadowOf(ocr).getNextStartedActivityForResult().intent;
        // Draws the words at 72 px from x = 40, baseline y = 140, on a 900 by 220 pale yellow
        // bitmap; an empty string leaves only the background.
        Bitmap image = Bitmap.createBitmap(900, 220, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(255, 240, 150));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72);
        new Canvas(image).drawText(words, 40, 140, paint);
        File file = new File(ocr.getCacheDir(), "words.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file URI as if the picker had finished with RESULT_OK; the activity then
        // shows its option dialog.
        shadowOf(ocr).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowDialog.getLatestDialog().findViewById(R.id.optionScan).performClick();
        idle();
        return ((TextView) ocr.findViewById(R.id.ocrText)).getText().toString();
    }

    @Test
    public void downloadsDataScansWordsAndSavesTranslation() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnOcr).performClick();
        // The OCR screen is built from the intent MainActivity started, so it gets whatever extras
        // that intent carries.
        OcrActivity ocr = Robolectric.buildActivity(OcrActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // No trained data yet: the scan button asks, and "Download" installs it from the stub server.
        ocr.findViewById(R.id.ocrScanButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Download must have written a non-empty eng.traineddata into the activity's data
        // directory and set up the engine.
        assertTrue(new File(ocr.dataDir, "eng.traineddata").length() > 0);
        assertNotNull(ocr.ocrEngine);

        // Now the scan button opens the cropper stand-in; its result is the image to scan.
        assertTrue(scan(ocr, "").startsWith("Scan Failed"));
        // commit() writes the setting at once, so the next scan reads it.
        PreferenceManager.getDefaultSharedPreferences(ocr).edit().putBoolean("grayscale_image_ocr", true).commit();
        assertEquals("QUICK BROWN FOX", scan(ocr, "QUICK BROWN FOX"));
        // A successful scan shows a toast ending in a percent sign.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("%"));
        int pixel = ocr.lastBitmap.getPixel(5, 5);
        // The drawn background has red 255 and blue 150, so equal red and blue at (5, 5) shows the
        // grayscale setting was applied.
        assertTrue(Color.red(pixel) == Color.blue(pixel));

        // A reply that is not a translation saves nothing and stays on the screen.
        String translateUrl = AppConstants.translateUrl;
        // Points translation at a path the server does not answer with a translation.
        AppConstants.translateUrl = "http://localhost:" + server.getAddress().getPort() + "/missing";
        ocr.findViewById(R.id.ocrTranslateButton).performClick();
        idle();
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ocr.isFinishing());
        // Restores the saved address so the next click reaches the translating endpoint.
        AppConstants.translateUrl = translateUrl;

        // Translate: the stub server's answer is saved with the text and the image.
        ocr.findViewById(R.id.ocrTranslateButton).performClick();
        idle();
        try (Cursor row = ocr.dbHelper.getReadableDatabase().rawQuery(
                "SELECT sourcetext, target_language, targettext, image, datetime FROM ocr_store", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("QUICK BROWN FOX", row.getString(0));
            assertEquals("Bengali", row.getString(1));
            // The server's answer is stored as returned, trailing newline included.
            assertEquals("[bn] QUICK BROWN FOX\n", row.getString(2));
            assertTrue(row.getBlob(3).length > 0);
            assertNotNull(row.getString(4));
        }
        // Only a saved translation closes the screen; the failed attempt above left it open.
        assertTrue(ocr.isFinishing());
    }
}
