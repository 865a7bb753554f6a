/*
 * Click handler for two buttons in OcrActivity. Kind 0 opens SettingsActivity for a result under
 * request code 797. Any other kind starts a scan: if the trained data for dataPath and ocrLanguage
 * is missing, it offers to download it. If the data is present and an engine exists, it opens the
 * image cropper under request code 203; otherwise it calls startRecognition(null).
 */
package app.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.teltator.bengalidictionary.ui.characterocr.OcrActivity;
import com.teltator.bengalidictionary.ui.characterocr.SettingsActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class OcrActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final OcrActivity activity;

    public OcrActivityClickListener(OcrActivity ocrActivity, int kind) {
        this.kind = kind;
        this.activity = ocrActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        OcrActivity activity = this.activity;
        switch (kind) {
            case 0: {
                boolean skipGrayscale = OcrActivity.skipGrayscale;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 797);
                return;
            }
            default: {
                boolean skipGrayscale = OcrActivity.skipGrayscale;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The trained data is checked before the engine. When the data is absent, only the
                // download prompt appears and nothing else runs.
                if (activity.checkTrainedData(activity.dataPath, activity.ocrLanguage)) {
                    // With an engine already set, the user crops an image first. The crop result
                    // comes back to the activity's result handling under request code 203.
                    if (activity.ocrEngine != null) {
                        CropImageOptions cropOptions = new CropImageOptions();
                        // The guidelines setting shows the crop grid. validate checks the option
                        // values before they are put into the intent.
                        cropOptions.guidelines = CropImageView.Guidelines.ON;
                        cropOptions.validate();
                        cropOptions.validate();
                        Intent intent = new Intent();
                        intent.setClass(activity, CropImageActivity.class);
                        // The cropper's extras go inside a Bundle stored under
                        // CROP_IMAGE_EXTRA_BUNDLE, with the source and options under their own
                        // keys.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                        activity.startActivityForResult(intent, 203);
                        // The fade animation has to be set right after the activity is started so
                        // that it applies to that transition.
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        return;
                    }
                    activity.startRecognition(null);
                    return;
                }
                activity.askToDownload(activity.dataPath, activity.ocrLanguage);
                return;
            }
        }
    }
}
