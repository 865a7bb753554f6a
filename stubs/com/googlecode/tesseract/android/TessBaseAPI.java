// Stand-in for tess-two's TessBaseAPI (com.googlecode.tesseract.android): the OCR work is handed to
// Debian's `tesseract` command with the trained data under the given data path.
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TessBaseAPI {
    /** Told how far a recognition run has got. */
    public interface ProgressNotifier {
        void onProgressValues(ProgressValues progressValues);
    }

    /** How far a recognition run has got, in percent. */
    public class ProgressValues {
        private final int percent;

        public ProgressValues(int percent) {
            this.percent = percent;
        }

        public int getPercent() {
            return percent;
        }
    }

    /** Progress listener; told 100 percent when a recognition run ends. */
    private final ProgressNotifier progressNotifier;

    private String tessDataDir;
    private String language;
    private int pageSegMode = 3;
    private File image;
    private int confidence;

    public TessBaseAPI(ProgressNotifier progressNotifier) {
        this.progressNotifier = progressNotifier;
    }

    /** dataPath holds tessdata/<lang>.traineddata for every "+"-joined language. */
    public boolean init(String dataPath, String lang) {
        File dir = new File(dataPath, "tessdata");
        for (String part : lang.split("\\+")) {
            if (!new File(dir, part + ".traineddata").isFile()) {
                return false;
            }
        }
        tessDataDir = dir.getAbsolutePath();
        language = lang;
        return true;
    }

    public void setPageSegMode(int mode) {
        pageSegMode = mode;
    }

    /** The bitmap is written to a PNG file for the command. */
    public void setImage(Bitmap bitmap) {
        try {
            end();
            image = File.createTempFile("ocr", ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One tesseract run writes the text and the word table the confidence comes from. */
    public String getUTF8Text() throws IOException, InterruptedException {
        String base = image.getAbsolutePath() + ".out";
        Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), base, "--tessdata-dir", tessDataDir,
                "-l", language, "--psm", String.valueOf(pageSegMode), "-c", "tessedit_create_txt=1", "-c", "tessedit_create_tsv=1")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (process.waitFor() != 0) {
            throw new IOException("tesseract exited with " + process.exitValue());
        }
        File txt = new File(base + ".txt");
        File tsv = new File(base + ".tsv");
        String text = new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8).trim();
        double sum = 0;
        int words = 0;
        // tsv columns: level page block par line word left top width height conf text
        for (String row : Files.readAllLines(tsv.toPath(), StandardCharsets.UTF_8)) {
            String[] cols = row.split("\t");
            if (cols.length == 12 && !cols[11].trim().isEmpty() && !cols[10].equals("conf")
                    && Double.parseDouble(cols[10]) >= 0) {
                sum += Double.parseDouble(cols[10]);
                words++;
            }
        }
        confidence = words == 0 ? 0 : (int) Math.round(sum / words);
        txt.delete();
        tsv.delete();
        if (progressNotifier != null) {
            progressNotifier.onProgressValues(new ProgressValues(100));
        }
        return text;
    }

    /** The mean confidence of the last run. */
    public int meanConfidence() {
        return confidence;
    }

    /** Drops the image file. */
    public void end() {
        if (image != null) {
            image.delete();
            image = null;
        }
    }
}
