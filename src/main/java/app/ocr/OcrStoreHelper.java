/*
 * Opens ocr_store.db at schema version 1 and creates its single table the first time the database
 * is opened. Every column except id may be NULL, the image is kept as a BLOB and the time as text.
 */
package app.ocr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved scans: ocr_store, written by OcrTranslateTask, listed by OcrHistoryFragment and
 * updated by BackgroundTask type 1.
 */
public final class OcrStoreHelper extends SQLiteOpenHelper {
    public OcrStoreHelper(Context context) {
        super(context, "ocr_store.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, which lets the history list sort newest first by ordering
        // on id.
        db.execSQL("CREATE TABLE ocr_store (id INTEGER PRIMARY KEY AUTOINCREMENT, source_language TEXT, sourcetext TEXT, "
                + "target_language TEXT, targettext TEXT, image BLOB, datetime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
