/*
 * Acts on a click on an OCR history row according to its kind. Both paths read the record at the
 * stored position from owner.host.items. Both use host.fragment as the context and to launch
 * things. Kind 0 opens OcrListDetailsActivity with the record's id, languages and texts as extras.
 * Any other kind shows a yes/no confirmation whose Yes button hands the id and position to
 * DeleteConfirmListener.
 */
package app.ocr;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.teltator.bengalidictionary.ui.characterocr.OcrHistoryFragment;
import com.teltator.bengalidictionary.ui.characterocr.ocrsavedetailes.OcrListDetailsActivity;

import core.OcrRecord;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final int kind;
    public final HistoryAdapter owner;
    /**
     * This is the adapter position captured at bind time. Records are looked up by it only when
     * the click happens.
     */
    public final int position;

    public HistoryItemClickListener(HistoryAdapter historyAdapter, int position, int kind) {
        this.kind = kind;
        this.owner = historyAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        HistoryAdapter historyAdapter = this.owner;
        switch (kind) {
            case 0: {
                HistoryListController controller = historyAdapter.host;
                ArrayList records = controller.items;
                String id = ((OcrRecord) records.get(position)).id;
                String sourceLanguage = ((OcrRecord) records.get(position)).sourceLanguage;
                String sourceText = ((OcrRecord) records.get(position)).sourceText;
                String targetLanguage = ((OcrRecord) records.get(position)).targetLanguage;
                String targetText = ((OcrRecord) records.get(position)).targetText;
                OcrHistoryFragment fragment = controller.fragment;
                Intent intent = new Intent(fragment.requireContext(), (Class<?>) OcrListDetailsActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
                intent.setFlags(268435456);
                // The details screen must read the extras under exactly these key names: id,
                // sourcelan, sourcetext, targetlan and targettext.
                intent.putExtra("id", id);
                intent.putExtra("sourcelan", sourceLanguage);
                intent.putExtra("sourcetext", sourceText);
                intent.putExtra("targetlan", targetLanguage);
                intent.putExtra("targettext", targetText);
                fragment.startActivity(intent);
                return;
            }
            default: {
                HistoryListController controller = historyAdapter.host;
                // The id is wrapped in a Ref.ObjectRef holder, which is the form
                // DeleteConfirmListener takes. The position is passed along with it.
                Ref.ObjectRef idHolder = new Ref.ObjectRef();
                idHolder.element = ((OcrRecord) controller.items.get(position)).id;
                OcrHistoryFragment fragment = controller.fragment;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle("Confirmation!");
                builder.setMessage("Are you sure you want to delete?");
                builder.setPositiveButton("Yes", new DeleteConfirmListener(fragment, idHolder, position));
                // The No button gets a DismissDialogListener built with the builder and kind 0.
                builder.setNegativeButton("No", new DismissDialogListener(builder, 0));
                builder.create().show();
                return;
            }
        }
    }
}
