/*
 * Runs the scan flow. onCreate lays out the data folder and starts the engine when trained data is
 * already there. A picked image (request 203) opens an options dialog, and the choice decodes the
 * image and passes it to startRecognition; recognised text lands in sourceText. The translate
 * button compresses lastBitmap and runs OcrTranslateTask type 1 on that text. Nothing in this
 * class assigns ocrEngine, so after the init thread is joined a still-null engine means no scan
 * runs.
 */
package com.teltator.bengalidictionary.ui.characterocr;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.teltator.bengalidictionary.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.ocr.DialogActionClickListener;
import app.ocr.DownloadTrainedDataTask;
import app.ocr.OcrActivityClickListener;
import app.ocr.OcrDialogClickListener;
import app.ocr.OcrInitThread;
import app.ocr.OcrStoreHelper;
import app.ocr.OcrTranslateTask;
import app.util.AppConstants;
import core.ErrorHandler;
import ocrengine.OcrEngine;
import widget.ProgressIndicatorView;

/**
 * Scans the text of a picked image with Tesseract, translates it and saves the pair with the image
 * to ocr_store. The trained data lives in dataPath/tessdata (dataDir = tessDataDir), downloaded
 * when missing.
 */
public class OcrActivity extends AppCompatActivity {
    /** Set by the "Scan in colour" option: the next scan skips the grayscale setting. */
    public static boolean skipGrayscale;
    /**
     * The order matters: onImageOptionSelected treats index 1 as colour and index 2 as cancel, and
     * the dialog labels its three views in this same order.
     */
    static final String[] IMAGE_OPTIONS = {"Scan", "Scan in colour", "Cancel"};

    public ProgressDialog progressDialog;
    public ErrorHandler errorHandler;
    public String dataPath;
    public File tessDataDir;
    public File dataDir;
    /**
     * Several languages are joined with "+", and checkTrainedData needs one traineddata file for
     * each part.
     */
    public String ocrLanguage = "eng";
    /**
     * Read with a default of 3 when page_seg_mode was never saved, which matches
     * SettingsActivity's Automatic entry.
     */
    public int pageSegMode;
    public OcrEngine ocrEngine;
    public DownloadTrainedDataTask downloadTask;
    public ImageView imageView;
    public ProgressIndicatorView progressView;
    public TextView sourceTextView;
    public String sourceText = "";
    public String translatedText = "";
    public SQLiteOpenHelper dbHelper;
    public String sourceLanguage = "English";
    public String targetLanguage = "Bengali";
    public String sourceLangCode = "en";
    public String targetLangCode = "bn";
    public byte[] imageBytes;
    public Bitmap lastBitmap;
    Dialog optionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        errorHandler = new ErrorHandler(this);
        dbHelper = new OcrStoreHelper(this);
        // Both folders live in the app's internal files directory, and mkdirs does nothing once
        // the folder exists.
        dataPath = new File(getFilesDir(), "ocr").getAbsolutePath();
        tessDataDir = new File(dataPath, "tessdata");
        tessDataDir.mkdirs();
        dataDir = tessDataDir;
        pageSegMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("page_seg_mode", 3);
        imageView = findViewById(R.id.ocrImage);
        progressView = findViewById(R.id.ocrProgress);
        sourceTextView = findViewById(R.id.ocrText);
        findViewById(R.id.ocrScanButton).setOnClickListener(new OcrActivityClickListener(this, 1));
        findViewById(R.id.ocrSettingsButton).setOnClickListener(new OcrActivityClickListener(this, 0));
        findViewById(R.id.ocrTranslateButton).setOnClickListener(v -> translate());
        // The engine starts only when every language's file is present; when one is missing,
        // onCreate starts nothing and shows no download prompt.
        if (checkTrainedData(dataPath, ocrLanguage)) {
            startRecognition(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 797 the saved page_seg_mode is read again and, when an engine exists,
        // applied at once to the static api.
        if (requestCode == 797) {
            pageSegMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("page_seg_mode", 3);
            if (ocrEngine != null) {
                OcrEngine.api.setPageSegMode(pageSegMode);
            }
        } else if (requestCode == 203 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A picked image counts only when the result is OK and carries a URI. The dialog is
            // rebuilt on each pick and kept in a field so onImageOptionSelected can dismiss it.
            optionsDialog = new Dialog(this);
            optionsDialog.setContentView(R.layout.dialog_image_options);
            int[] ids = {R.id.optionScan, R.id.optionColour, R.id.optionCancel};
            // ids, labels and the index passed to each listener share positions, so the view at
            // ids[i] shows IMAGE_OPTIONS[i] and its listener gets i.
            for (int i = 0; i < ids.length; i++) {
                TextView option = optionsDialog.findViewById(ids[i]);
                option.setText(IMAGE_OPTIONS[i]);
                option.setOnClickListener(new DialogActionClickListener(this, IMAGE_OPTIONS, data.getData(), i));
            }
            optionsDialog.show();
        }
    }

    public void onImageOptionSelected(Uri uri, String option) {
        // Dismissing first closes the dialog for every option, Cancel included; this needs
        // optionsDialog to have been set by onActivityResult.
        optionsDialog.dismiss();
        if (option.equals(IMAGE_OPTIONS[2])) {
            return;
        }
        // Set on every choice except cancel, so a plain Scan turns a previous colour choice off
        // again.
        skipGrayscale = option.equals(IMAGE_OPTIONS[1]);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode; that null clears the image view
            // and reaches startRecognition, which then only makes sure the engine exists.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            imageView.setImageBitmap(bitmap);
            startRecognition(bitmap);
        } catch (IOException e) {
            errorHandler.handle(e);
        }
    }

    public boolean isLanguageInstalled(String quality, String language) {
        return new File(dataDir, language + ".traineddata").exists();
    }

    /** True when every "+"-joined language has its trained data under dataPath/tessdata. */
    public boolean checkTrainedData(String dataPath, String language) {
        // split takes a regex, hence the escaped plus: "eng+ben" checks eng.traineddata, then
        // ben.traineddata, and stops at the first missing file.
        for (String part : language.split("\\+")) {
            if (!new File(new File(dataPath, "tessdata"), part + ".traineddata").exists()) {
                return false;
            }
        }
        return true;
    }

    public void askToDownload(String dataPath, String language) {
        String quality = PreferenceManager.getDefaultSharedPreferences(this).getString("tessdata_quality", "fast");
        // Download passes the quality and the language to listener kind 0; Check again passes
        // dataPath and the language to kind 1.
        new AlertDialog.Builder(this)
                .setTitle("Trained data missing")
                .setMessage("The OCR data for \"" + language + "\" is not installed. Download it now?")
                .setPositiveButton("Download", new OcrDialogClickListener(this, quality, language, 0))
                .setNegativeButton("Check again", new OcrDialogClickListener(this, dataPath, language, 1))
                .show();
    }

    public void onLanguagesDownloaded(Object result) {
        // Only an exact Boolean true counts, and the files are checked again, so a true result
        // with a file still missing starts nothing.
        if (Boolean.TRUE.equals(result) && checkTrainedData(dataPath, ocrLanguage)) {
            startRecognition(null);
        }
    }

    /** Starts the engine when there is none, then scans the bitmap if one is given. */
    public void startRecognition(Bitmap bitmap) {
        if (ocrEngine == null) {
            OcrInitThread init = new OcrInitThread(this, new File(dataPath));
            init.start();
            try {
                // join makes the call synchronous: control returns only after the init thread
                // ends, so the null check below sees its outcome.
                init.join();
            } catch (InterruptedException e) {
                errorHandler.handle(e);
            }
        }
        if (bitmap != null && ocrEngine != null) {
            new OcrTranslateTask(this, 0).execute(new Bitmap[]{bitmap});
        }
    }

    public void onOcrProgress(TessBaseAPI.ProgressValues progressValues) {
        progressView.setProgress(progressValues.getPercent());
    }

    public void showRecognizedText(String text) {
        sourceText = text;
        sourceTextView.setText(text);
    }

    public Bitmap loadLastImage() {
        try (InputStream in = openFileInput("last_file.jpeg")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    void translate() {
        if (lastBitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 30 of 100 gives up detail for size; without lastBitmap, imageBytes keeps the
            // value of an earlier translate, or null if there was none.
            lastBitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
            imageBytes = out.toByteArray();
        }
        // The dialog goes into the shared AppConstants field rather than this activity; here it is
        // created and given its message but not shown.
        AppConstants.progressDialog = new ProgressDialog(this);
        AppConstants.progressDialog.setMessage("Translating…");
        new OcrTranslateTask(this, 1).execute(new String[]{sourceText});
    }
}
