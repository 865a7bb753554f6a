/*
 * Builds a grayscale copy of a bitmap and leaves the source untouched.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapUtils {
    /** A gray copy of the bitmap: each pixel becomes its luminance. */
    public static Bitmap toGrayscale(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The weights sum to 1000, so gray stays within 0 to 255: pure red 255 gives 76245 /
            // 1000 = 76, and white gives 255.
            int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            pixels[i] = Color.argb(Color.alpha(p), gray, gray, gray);
        }
        // Always ARGB_8888 whatever the source config; per-pixel alpha was kept above.
        Bitmap gray = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        gray.setPixels(pixels, 0, width, 0, 0, width, height);
        return gray;
    }
}
