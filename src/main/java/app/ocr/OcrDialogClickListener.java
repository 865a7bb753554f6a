/*
 * Dialog button handler for OcrActivity that carries two strings. Kind 0 cancels the dialog and
 * starts a DownloadTrainedDataTask with source and target as its parameters. Any other kind
 * cancels the dialog and calls checkTrainedData again with the same pair. The kind fixed at
 * construction decides the action; the which argument is not read.
 */
package app.ocr;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.teltator.bengalidictionary.ui.characterocr.OcrActivity;

public final class OcrDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OcrActivity activity;
    public final String source;
    public final String target;

    public OcrDialogClickListener(OcrActivity ocrActivity, String source, String target, int kind) {
        this.kind = kind;
        this.activity = ocrActivity;
        this.source = source;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        String target = this.target;
        String source = this.source;
        OcrActivity activity = this.activity;
        switch (kind) {
            case 0: {
                boolean skipGrayscale = OcrActivity.skipGrayscale;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.cancel();
                // An AsyncTask can run only once, so each click makes a new task. It is stored in
                // activity.downloadTask so the activity keeps a reference to it.
                activity.downloadTask = new DownloadTrainedDataTask(activity);
                activity.downloadTask.execute(new String[]{source, target});
                return;
            }
            default: {
                boolean skipGrayscale = OcrActivity.skipGrayscale;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.cancel();
                activity.checkTrainedData(source, target);
                return;
            }
        }
    }
}
