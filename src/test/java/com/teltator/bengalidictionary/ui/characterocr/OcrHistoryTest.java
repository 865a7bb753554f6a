/*
 * Checks the OCR history list, translating a saved record again, and deleting a record after a
 * confirmation. Two rows are written straight into ocr_store through OcrStoreHelper; the list, the
 * details screen and the target helper then all read that same table. The StubServer runs only for
 * the first new translation, so the second one fails, and the test checks that the record is left
 * unchanged. Deleting goes through a dialog whose No and Yes buttons are both tried.
 */
package com.teltator.bengalidictionary.ui.characterocr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.teltator.bengalidictionary.MainActivity;
import com.teltator.bengalidictionary.R;
import com.teltator.bengalidictionary.ui.characterocr.ocrsavedetailes.OcrListDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.ocr.OcrStoreHelper;
import app.util.AppConstants;
import stubserver.StubServer;

/** The saved scans are listed, a record is translated again, and delete asks first. */
@RunWith(RobolectricTestRunner.class)
public class OcrHistoryTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns "language|text" for the row with the given source text, using SQLite's ||
     * concatenation, or null when no such row exists.
     */
    private static String target(SQLiteDatabase db, String text) {
        try (Cursor c = db.rawQuery("SELECT target_language || '|' || targettext FROM ocr_store WHERE sourcetext = ?", new String[]{text})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void listsTranslatesAgainAndDeletes() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SQLiteDatabase db = new OcrStoreHelper(main).getWritableDatabase();
        // "new words" is inserted second; both rows share the same datetime.
        for (String text : new String[]{"old words", "new words"}) {
            ContentValues row = new ContentValues();
            row.put("source_language", "English");
            row.put("sourcetext", text);
            row.put("target_language", "Bengali");
            row.put("targettext", "[bn] " + text);
            row.put("image", new byte[]{1, 2, 3});
            row.put("datetime", "2024-01-02 03:04:05");
            db.insert("ocr_store", null, row);
        }
        main.findViewById(R.id.btnOcrHistory).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.ocrHistoryList);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // The later insert is shown first. Since the datetimes are equal, this order cannot come
        // from that column.
        assertEquals("new words", ((TextView) first.itemView.findViewById(R.id.primaryText)).getText().toString());
        assertEquals("2024-01-02 03:04:05", ((TextView) first.itemView.findViewById(R.id.secondaryText)).getText().toString());

        // Open the newest record and translate it into Hindi through the stub server.
        first.itemView.findViewById(R.id.primaryRow).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        OcrListDetailsActivity details = Robolectric.buildActivity(OcrListDetailsActivity.class, open).setup().get();
        // The details screen starts with the stored Bengali text.
        assertEquals("[bn] new words", details.targettexttxt.getText().toString());
        HttpServer server = StubServer.start(0);
        AppConstants.translateUrl = "http://localhost:" + server.getAddress().getPort() + "/translate_a/single";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((Spinner) details.findViewById(R.id.targetLanguageSpinner)).setSelection(3);
        idle();
        // Stopped here on purpose, so the next language change cannot reach a server.
        server.stop(0);
        assertEquals("[hi] new words\n", details.targettexttxt.getText().toString());
        assertEquals("Hindi|[hi] new words\n", target(db, "new words"));
        // Only the opened record is rewritten; the other row keeps its values.
        assertEquals("Bengali|[bn] old words", target(db, "old words"));

        // With the server gone the translation fails: the record keeps its text and no success is shown.
        ((Spinner) details.findViewById(R.id.targetLanguageSpinner)).setSelection(5);
        idle();
        // The failed request leaves both the language and the text of the record as they were.
        assertEquals("Hindi|[hi] new words\n", target(db, "new words"));
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());

        // Delete asks first: "No" keeps the record, "Yes" removes it.
        first.itemView.findViewById(R.id.secondaryRow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // "No" closes the dialog without removing anything.
        assertEquals(2, list.getAdapter().getItemCount());
        first.itemView.findViewById(R.id.secondaryRow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // "Yes" removes the row from the table as well as from the list.
        assertEquals(null, target(db, "new words"));
        assertEquals("Bengali|[bn] old words", target(db, "old words"));
    }
}
