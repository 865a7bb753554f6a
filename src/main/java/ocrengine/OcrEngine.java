/*
 * The static api is one TessBaseAPI shared by every instance, while mode and initialized belong to
 * each instance.
 */
package ocrengine;

import com.googlecode.tesseract.android.TessBaseAPI;

/**
 * The activity's OCR engine: the shared TessBaseAPI and whether its trained data loaded.
 */
public final class OcrEngine {
    public static TessBaseAPI api;
    public final int mode;
    public boolean initialized;

    public OcrEngine(int mode) {
        this.mode = mode;
    }
}
