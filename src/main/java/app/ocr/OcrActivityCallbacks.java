/*
 * Forwards each Tesseract progress report to the OcrActivity it holds by calling onOcrProgress,
 * which lets the activity show OCR progress.
 */
package app.ocr;

import kotlin.jvm.internal.Intrinsics;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.teltator.bengalidictionary.ui.characterocr.OcrActivity;

import listener.ResultListener;

public final class OcrActivityCallbacks implements ResultListener, TessBaseAPI.ProgressNotifier {
    public final OcrActivity activity;

    public OcrActivityCallbacks(OcrActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override
    public final void onProgressValues(TessBaseAPI.ProgressValues progressValues) {
        int mode = OcrInitThread.DEFAULT_MODE;
        OcrActivity activity = this.activity;
        // The null check runs on every progress report, not when the object is built, so a null
        // activity fails during recognition.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onOcrProgress(progressValues);
    }
}
