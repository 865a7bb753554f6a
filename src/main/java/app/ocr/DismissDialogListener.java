/*
 * Closes the dialog it is attached to, whatever button index arrives in which, so the same
 * listener fits any dialog button that only needs to close.
 */
package app.ocr;

import android.content.DialogInterface;

/**
 * "No" of a dialog: kind 0 (the history delete dialog built by builder) only closes it.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final Object builder;
    public final int kind;

    public DismissDialogListener(Object builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
