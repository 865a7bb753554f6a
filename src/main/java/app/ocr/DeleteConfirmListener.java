/*
 * Deletes one saved scan once the user confirms. The row goes from the database by id, then from
 * the in-memory list at the same index, and the adapter is told the data changed. The id arrives
 * in a Ref.ObjectRef, the holder Kotlin uses for captured mutable variables.
 */
package app.ocr;

import android.content.DialogInterface;

import com.teltator.bengalidictionary.ui.characterocr.OcrHistoryFragment;

import kotlin.jvm.internal.Ref;

/**
 * "Yes" of the delete dialog: removes the record from ocr_store and from the list, then redraws it.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final OcrHistoryFragment fragment;
    public final Ref.ObjectRef idHolder;
    public final int position;

    public DeleteConfirmListener(OcrHistoryFragment fragment, Ref.ObjectRef idHolder, int position) {
        this.fragment = fragment;
        this.idHolder = idHolder;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.dbHelper.getWritableDatabase().delete("ocr_store", "id = ?", new String[]{(String) idHolder.element});
        // position must still point at the same record, because the database delete goes by id but
        // the list removal goes by index.
        fragment.records.remove(position);
        fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
