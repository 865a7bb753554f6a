/*
 * Background thread that builds a new shared Tesseract engine for OcrActivity. It ends any old
 * OcrEngine.api and creates a TessBaseAPI that reports progress through OcrActivityCallbacks. It
 * initialises that API on the given file's path with the activity's language and page mode, then
 * stores the OcrEngine in activity.ocrEngine. If init returns false or a later step throws, the
 * language's traineddata file in tessDataDir is deleted and ocrEngine is set to null.
 */
package app.ocr;

import kotlin.jvm.internal.Intrinsics;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.teltator.bengalidictionary.ui.characterocr.OcrActivity;

import core.ErrorHandler;
import ocrengine.OcrEngine;

import java.io.File;
import java.util.Arrays;

public final class OcrInitThread extends Thread {
    /**
     * Always 0, set in the static initialiser.
     */
    public static final int DEFAULT_MODE;
    public final OcrActivity activity;
    public final File file;

    public OcrInitThread(OcrActivity ocrActivity, File file) {
        this.activity = ocrActivity;
        this.file = file;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            if (OcrEngine.api != null) {
                // Ends the old shared api, whether or not its engine loaded, before a new one
                // replaces it in the static OcrEngine.api.
                OcrEngine.api.end();
            }
            OcrActivity ocrActivity = this.activity;
            File file = this.file;
            // A null file throws here. The failure goes to the outer catch, which also deletes the
            // trained data file.
            Intrinsics.checkNotNull(file);
            String absolutePath = file.getAbsolutePath();
            OcrActivity owner = this.activity;
            String language = owner.ocrLanguage;
            int pageSegMode = owner.pageSegMode;
            OcrActivityCallbacks callbacks = new OcrActivityCallbacks(owner);
            OcrEngine engine;
            try {
                // Any exception in building, initialising or setting the page mode leaves engine
                // null. OcrEngine.api may still point at the newly created API.
                engine = new OcrEngine(5);
                TessBaseAPI api = new TessBaseAPI(callbacks);
                OcrEngine.api = api;
                engine.initialized = OcrEngine.api.init(absolutePath, language);
                OcrEngine.api.setPageSegMode(pageSegMode);
            } catch (Exception e) {
                engine = null;
            }
            ocrActivity.ocrEngine = engine;
            OcrEngine currentEngine = this.activity.ocrEngine;
            // When engine is null, this throws NullPointerException. That sends an inner failure
            // to the outer catch, which reports it and deletes the data file.
            Intrinsics.checkNotNull(currentEngine);
            // drop the trained data file when the engine failed to initialise with it
            if (!currentEngine.initialized) {
                OcrActivity ocrActivity2 = this.activity;
                File dataDir = ocrActivity2.tessDataDir;
                // For example, an ocrLanguage of "eng" gives the name "eng.traineddata".
                String dataFileName = String.format("%s.traineddata", Arrays.copyOf(new Object[]{ocrActivity2.ocrLanguage}, 1));
                new File(dataDir, dataFileName).delete();
                this.activity.ocrEngine = null;
            }
        } catch (Exception e) {
            // errorHandler must be set. If it is null, the check throws inside the catch, the
            // exception leaves the thread, and the file deletion below is skipped.
            ErrorHandler errorHandler = this.activity.errorHandler;
            Intrinsics.checkNotNull(errorHandler);
            errorHandler.handle(e);
            Object[] formatArgs = new Object[1];
            OcrActivity ocrActivity3 = this.activity;
            File dataDir = ocrActivity3.tessDataDir;
            formatArgs[0] = ocrActivity3.ocrLanguage;
            String dataFileName = String.format("%s.traineddata", Arrays.copyOf(formatArgs, 1));
            new File(dataDir, dataFileName).delete();
            this.activity.ocrEngine = null;
        }
    }

    static {
        DEFAULT_MODE = 0;
    }
}
