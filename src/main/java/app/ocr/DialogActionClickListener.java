/*
 * Handles one button click in two different screens, chosen by the kind code fixed at
 * construction. Kinds 0, 1 and 2 pass the image URI and the matching entry of an option array to
 * OcrActivity.onImageOptionSelected. Any other kind takes a word off the favourites or history
 * list. It then swaps a freshly queried cursor into the WordListAdapter and dismisses the dialog.
 * Which list is changed depends on AppConstants.screenMode at the moment of the click. Each
 * database step first makes sure the shared AppGlobals.dbHelper exists.
 */
package app.ocr;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.teltator.bengalidictionary.ui.characterocr.OcrActivity;

import app.util.AppConstants;
import app.wordlist.WordListAdapter;
import data.AppContextHolder;
import core.AppGlobals;

/**
 * first, second and third hold different types for each kind and are cast only when clicked. If
 * the caller passes the wrong mix, the ClassCastException comes at click time, not when the
 * listener is built.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * The values 0, 1 and 2 are used directly as the index into the option array. Every other
     * value selects the word-list removal path.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                OcrActivity ocrActivity = (OcrActivity) first;
                // The array must have more entries than the kind value. For example, kind 2 reads
                // imageOptions[2], so an array of two entries throws
                // ArrayIndexOutOfBoundsException here.
                String[] imageOptions = (String[]) second;
                Uri uri = (Uri) third;
                boolean skipGrayscale = OcrActivity.skipGrayscale;
                // These checks throw NullPointerException before the option is handled if the
                // activity or URI is null.
                Intrinsics.checkNotNullParameter(ocrActivity, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$imageUri");
                ocrActivity.onImageOptionSelected(uri, imageOptions[0]);
                return;
            }
            case 1: {
                OcrActivity ocrActivity = (OcrActivity) first;
                String[] imageOptions = (String[]) second;
                Uri uri = (Uri) third;
                boolean skipGrayscale = OcrActivity.skipGrayscale;
                Intrinsics.checkNotNullParameter(ocrActivity, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$imageUri");
                ocrActivity.onImageOptionSelected(uri, imageOptions[1]);
                return;
            }
            case 2: {
                OcrActivity ocrActivity = (OcrActivity) first;
                String[] imageOptions = (String[]) second;
                Uri uri = (Uri) third;
                boolean skipGrayscale = OcrActivity.skipGrayscale;
                Intrinsics.checkNotNullParameter(ocrActivity, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$imageUri");
                ocrActivity.onImageOptionSelected(uri, imageOptions[2]);
                return;
            }
            default: {
                // In the removal path, first is the row id as a string, second is the adapter to
                // refresh, and third is the dialog that was shown.
                String rowId = (String) first;
                WordListAdapter adapter = (WordListAdapter) second;
                Dialog dialog = (Dialog) third;
                int defaultPosition = WordListAdapter.defaultPosition;
                Intrinsics.checkNotNullParameter(rowId, "$pos");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Only a screenMode of 1 takes the favourites path. Every other value is treated
                // as the history list.
                if (AppConstants.screenMode == 1) {
                    Log.d("Key :", "In Fav Fragment  : " + AppConstants.screenMode);
                    // The database is created from AppGlobals.myContext when missing. With no
                    // context, throwUninitializedPropertyAccessException throws.
                    if (AppGlobals.dbHelper == null) {
                        Context context = AppGlobals.myContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myContext");
                            throw null;
                        }
                        AppGlobals.dbHelper = new AppContextHolder(context);
                    }
                    Intrinsics.checkNotNull(AppGlobals.dbHelper);
                    // removeFavorite is a static call and is not handed the helper. The block
                    // above only guarantees that a helper instance exists first.
                    AppContextHolder.removeFavorite(rowId);
                    if (AppGlobals.dbHelper == null) {
                        Context context = AppGlobals.myContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myContext");
                            throw null;
                        }
                        AppGlobals.dbHelper = new AppContextHolder(context);
                    }
                    Intrinsics.checkNotNull(AppGlobals.dbHelper);
                    Cursor cursor = AppContextHolder.getFavorites();
                    // The old cursor is closed before it is replaced so it is not left open.
                    // notifyDataSetChanged comes last, so the rows are bound again from the new
                    // cursor.
                    adapter.cursor.close();
                    adapter.cursor = cursor;
                    // This check runs after the assignment. If getFavorites returned null,
                    // adapter.cursor is already null when the exception is thrown.
                    Intrinsics.checkNotNull(cursor);
                    cursor.moveToFirst();
                    adapter.notifyDataSetChanged();
                } else {
                    Log.d("Key :", "In History Fragment  : " + AppConstants.screenMode);
                    if (AppGlobals.dbHelper == null) {
                        Context context = AppGlobals.myContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myContext");
                            throw null;
                        }
                        AppGlobals.dbHelper = new AppContextHolder(context);
                    }
                    Intrinsics.checkNotNull(AppGlobals.dbHelper);
                    SQLiteDatabase db = AppContextHolder.database;
                    Intrinsics.checkNotNull(db);
                    Cursor query = db.query("dict_bengali", new String[]{"id", "beng_word", "beng_meaning", "beng_fav", "beng_history"}, "id = ?", new String[]{rowId}, null, null, null);
                    query.moveToFirst();
                    // Removing from history does not delete the word. It sets beng_history to 0 on
                    // the dict_bengali row with this id, and the word itself stays.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("beng_history", (Integer) 0);
                    SQLiteDatabase updateDb = AppContextHolder.database;
                    Intrinsics.checkNotNull(updateDb);
                    // If rowId matches no row, update changes nothing, and the history list is
                    // simply reloaded below.
                    updateDb.update("dict_bengali", contentValues, "id = ?", new String[]{rowId});
                    query.close();
                    if (AppGlobals.dbHelper == null) {
                        Context context = AppGlobals.myContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myContext");
                            throw null;
                        }
                        AppGlobals.dbHelper = new AppContextHolder(context);
                    }
                    Intrinsics.checkNotNull(AppGlobals.dbHelper);
                    Cursor historyCursor = AppContextHolder.getHistory();
                    // The same swap as in the favourites path: close the old cursor, assign the
                    // new one, rewind it, then redraw.
                    adapter.cursor.close();
                    adapter.cursor = historyCursor;
                    Intrinsics.checkNotNull(historyCursor);
                    historyCursor.moveToFirst();
                    adapter.notifyDataSetChanged();
                }
                // The dialog closes only after the list is refreshed. If any earlier step throws,
                // the dialog stays open.
                dialog.dismiss();
                return;
            }
        }
    }
}
