/*
 * AsyncTask with two modes that read and write OcrActivity state. Mode 0 runs OCR: it may
 * grayscale the bitmap, saves it as last_file.jpeg, feeds it to the shared OcrEngine.api and
 * returns the text. showResult then trims that text, shows it, toasts it with the mean confidence
 * and stores it in preferences. Any other mode sends params[0] to AppConstants.translateUrl over
 * HTTP GET and joins the returned segments one per line. showResult then keeps the translation and
 * writes a history row to ocr_store. onPreExecute shows a progress view in mode 0 and a progress
 * dialog otherwise.
 */
package app.ocr;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import com.teltator.bengalidictionary.ui.characterocr.OcrActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;

import app.util.AppConstants;
import core.AppPreferences;
import core.ErrorHandler;
import imaging.BitmapUtils;
import ocrengine.OcrEngine;
import widget.ProgressIndicatorView;

public final class OcrTranslateTask extends AsyncTask {
    /**
     * 0 selects OCR and any other value selects translation. The mode also fixes the parameter
     * type: Bitmap[] for OCR, String[] for translation.
     */
    public final int mode;
    public final OcrActivity activity;

    public OcrTranslateTask(OcrActivity ocrActivity, int mode) {
        this.mode = mode;
        this.activity = ocrActivity;
    }

    /**
     * Runs on the UI thread from onPostExecute, so it may touch views directly.
     */
    public final void showResult(String text) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(text, "text");
                OcrActivity activity = this.activity;
                ProgressIndicatorView progressView = activity.progressView;
                Intrinsics.checkNotNull(progressView);
                // 8 is View.GONE. The image that onPreExecute dimmed is faded back to full
                // opacity.
                progressView.setVisibility(8);
                activity.imageView.animate().alpha(1.0f).setDuration(450L).start();
                // Html.fromHtml reads the text as HTML, so tags are dropped and entities turned
                // into characters before trimming.
                String plain = Html.fromHtml(text).toString();
                // trim leading and trailing characters up to and including the space
                int end = plain.length() - 1;
                int start = 0;
                boolean startFound = false;
                // For example, "  ab \n" has end 5. start moves to 2 at 'a', then end steps back
                // past '\n' and ' ' to 3, so the result is "ab". An empty or all-blank string ends
                // with start past end and gives "".
                while (start <= end) {
                    // Every character with code 32 or below counts as blank, so control characters
                    // are trimmed along with spaces.
                    boolean isWhitespace = Intrinsics.compare(plain.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isWhitespace) {
                        break;
                    } else {
                        end--;
                    }
                }
                String trimmed = plain.subSequence(start, end + 1).toString();
                Log.d("parulmungra", String.valueOf(trimmed));
                activity.showRecognizedText(trimmed);
                OcrActivity ocrActivity = this.activity;
                // ocrEngine must still be set, but the confidence is read from the static
                // OcrEngine.api.
                Intrinsics.checkNotNull(ocrActivity.ocrEngine);
                // The toast shows the text with the confidence and "%" appended directly after it.
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(ocrActivity, trimmed + OcrEngine.api.meanConfidence() + "%", 0).show();
                AppPreferences.getInstance().putString("last_use_image_text", trimmed);
                // If there is no last image, the image view keeps whatever it already shows.
                Bitmap lastImage = this.activity.loadLastImage();
                if (lastImage != null) {
                    ImageView imageView = this.activity.imageView;
                    Intrinsics.checkNotNull(imageView);
                    imageView.setImageBitmap(lastImage);
                    return;
                }
                return;
            }
            default: {
                String languageCode = AppConstants.languageCode;
                Log.d("Bengali : ", "Result  " + text);
                // AppConstants.progressDialog must be non-null here, or the check throws before
                // anything is saved.
                Dialog dialog = AppConstants.progressDialog;
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    Dialog progressDialog = AppConstants.progressDialog;
                    Intrinsics.checkNotNull(progressDialog);
                    progressDialog.dismiss();
                }
                OcrActivity ocrActivity = this.activity;
                // A failed translation saves nothing and stays on the screen.
                if (text == null) {
                    Toast.makeText(ocrActivity, "Translation failed", 0).show();
                    return;
                }
                String result = String.valueOf(text);
                ocrActivity.translatedText = result;
                Log.d("paulmun", result);
                // History is written only when there is source text. imageBytes must then hold the
                // image bytes.
                if (ocrActivity.sourceText.length() > 0) {
                    SQLiteOpenHelper dbHelper = ocrActivity.dbHelper;
                    Intrinsics.checkNotNull(dbHelper);
                    String sourceLanguage = ocrActivity.sourceLanguage;
                    String sourceText = ocrActivity.sourceText;
                    String targetLanguage = ocrActivity.targetLanguage;
                    String translatedText = ocrActivity.translatedText;
                    byte[] imageBytes = ocrActivity.imageBytes;
                    if (imageBytes == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageBytes");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(sourceLanguage, "sourcelan");
                    Intrinsics.checkNotNullParameter(sourceText, "sourcetext");
                    Intrinsics.checkNotNullParameter(targetLanguage, "targetlan");
                    Intrinsics.checkNotNullParameter(translatedText, "targetword");
                    // The "yyyy-MM-dd HH:mm:ss" format puts the largest unit first, so sorting the
                    // stored strings as text also sorts them by time.
                    LocalDateTime now = LocalDateTime.now();
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    String dateTime = now.format(formatter);
                    Intrinsics.checkNotNullExpressionValue(dateTime, "format(...)");
                    Log.d("parul=>6 date", dateTime);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("source_language", sourceLanguage);
                    contentValues.put("sourcetext", sourceText);
                    contentValues.put("target_language", targetLanguage);
                    contentValues.put("targettext", translatedText);
                    contentValues.put("image", imageBytes);
                    contentValues.put("datetime", dateTime);
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    // insert returns -1 on failure. In that case no toast appears and the activity
                    // stays open; on success onBackPressed leaves the screen.
                    long insert = writableDatabase.insert("ocr_store", null, contentValues);
                    Log.d("nepali: innsert", String.valueOf(insert));
                    writableDatabase.close();
                    if (insert != -1L) {
                        Toast.makeText(ocrActivity.getApplicationContext(), "Successfully saved!", 0).show();
                        ocrActivity.onBackPressed();
                    }
                    SQLiteOpenHelper readHelper = ocrActivity.dbHelper;
                    Intrinsics.checkNotNull(readHelper);
                    SQLiteDatabase readableDatabase = readHelper.getReadableDatabase();
                    Cursor cursor = null;
                    try {
                        Intrinsics.checkNotNull(readableDatabase);
                        // The newest row by id is read back and the cursor is only logged. An
                        // empty table just logs a message.
                        cursor = readableDatabase.rawQuery("SELECT * FROM ocr_store ORDER BY id DESC LIMIT 1", null);
                        cursor.moveToFirst();
                        Log.d("nepali : data1 ", cursor.toString());
                        if (cursor.getCount() == 0) {
                            Log.d("nepali : ", "Data Not Avalable Please Add the data");
                            return;
                        }
                        return;
                    } catch (IndexOutOfBoundsException e) {
                        Log.d("nepali : ", "Data Not Avalable Please Add the data");
                        return;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                        readableDatabase.close();
                    }
                }
                return;
            }
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                Bitmap[] bitmaps = (Bitmap[]) objArr;
                Intrinsics.checkNotNullParameter(bitmaps, "bitmaps");
                Bitmap bitmap = bitmaps[0];
                // Grayscale is applied only when skipGrayscale is false and the
                // grayscale_image_ocr preference is on. skipGrayscale is reset right after, so
                // setting it skips grayscale for a single scan.
                if (!OcrActivity.skipGrayscale && AppPreferences.getInstance().getBoolean("grayscale_image_ocr")) {
                    bitmap = BitmapUtils.toGrayscale(bitmap);
                    this.activity.lastBitmap = BitmapUtils.toGrayscale(bitmap);
                }
                OcrActivity.skipGrayscale = false;
                OcrActivity ocrActivity = this.activity;
                Intrinsics.checkNotNull(bitmap);
                ocrActivity.getClass();
                try {
                    // Mode 0 is MODE_PRIVATE, which overwrites the same file on each scan. JPEG
                    // quality 30 out of 100 keeps the file small.
                    FileOutputStream openFileOutput = ocrActivity.openFileOutput("last_file.jpeg", 0);
                    Intrinsics.checkNotNullExpressionValue(openFileOutput, "openFileOutput(...)");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, openFileOutput);
                    openFileOutput.close();
                    ocrActivity.lastBitmap = bitmap;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ErrorHandler errorHandler = ocrActivity.errorHandler;
                    Intrinsics.checkNotNull(errorHandler);
                    errorHandler.handle(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorHandler errorHandler = ocrActivity.errorHandler;
                    Intrinsics.checkNotNull(errorHandler);
                    errorHandler.handle(e);
                }
                Intrinsics.checkNotNull(this.activity.ocrEngine);
                // This needs the shared API that OcrInitThread set up. The image goes to a static
                // field, so runs should not overlap.
                OcrEngine.api.setImage(bitmap);
                // If getUTF8Text throws, this preset message is returned and shown as though it
                // were the recognised text.
                String recognized = "Scan Failed: WTF: Must be reported to developer!";
                try {
                    recognized = OcrEngine.api.getUTF8Text();
                } catch (Exception e) {
                    return recognized;
                }
                // An empty result is replaced by a fixed failure message, which showResult
                // displays in the same way as real text.
                if (recognized.isEmpty()) {
                    return "Scan Failed: Couldn't read the image\nProblem may be related to Tesseract or no Text on Image!";
                }
                return recognized;
            }
            default: {
                String[] params = (String[]) objArr;
                Intrinsics.checkNotNullParameter(params, "params");
                String translation = "";
                HttpClient client = new DefaultHttpClient();
                HttpParams connectionParams = client.getParams();
                // The connection and socket timeouts are both 10000 ms.
                connectionParams.setParameter("http.connection.timeout", 10000);
                connectionParams.setParameter("http.socket.timeout", 10000);
                connectionParams.setParameter("http.protocol.content-charset", "utf-8");
                connectionParams.setParameter("http.useragent", "AndroidTranslate/2.5.3 2.5.3 (gzip)");
                try {
                    // The text is URL-encoded as UTF-8, so for example "a b" is sent as "a+b". The
                    // sl and tl parameters come from the activity's language codes.
                    String url = AppConstants.translateUrl + "?client=gtx&ie=UTF-8&oe=UTF-8&sl=" + this.activity.sourceLangCode + "&tl=" + this.activity.targetLangCode + "&dt=t&q=" + URLEncoder.encode(params[0], "UTF-8");
                    InputStream stream = client.execute(new HttpGet(url)).getEntity().getContent();
                    // Only the first line of the response is read, so the whole JSON array must
                    // arrive on one line. A reader buffer of 8 characters is used.
                    String line = new BufferedReader(new InputStreamReader(stream, "utf-8"), 8).readLine();
                    stream.close();
                    Log.d("check response", "==>" + line);
                    Log.d("source lan", "==>" + this.activity.sourceLanguage);
                    Log.d("target lan", "==>" + this.activity.targetLanguage);
                    Intrinsics.checkNotNull(line);
                    JSONArray response = new JSONArray(line);
                    String languageCode = AppConstants.languageCode;
                    Log.d("Bengali : ", "jsonArray1 size=>  " + response.length());
                    // Element 0 of the top-level array lists the segments, and element 0 of each
                    // segment is its translated text. For example, [[["Hi","x"],["Yo","y"]]] gives
                    // "Hi\nYo\n", and the result always ends with a newline.
                    JSONArray sentences = response.getJSONArray(0);
                    Log.d("Bengali : ", "jsonArray2 size=>  " + sentences.length());
                    int length = sentences.length();
                    for (int i = 0; i < length; i++) {
                        JSONArray sentence = sentences.getJSONArray(i);
                        String currentLanguageCode = AppConstants.languageCode;
                        Log.d("Bengali : ", "Result  " + i);
                        Log.d("Bengali : ", "Result  " + sentence.length());
                        Log.d("Bengali : ", "Result  " + sentence.get(0));
                        translation = translation + sentence.get(0) + "\n";
                        Log.d("Bengali : ", "Result=>  " + translation);
                    }
                    return translation;
                } catch (Exception e) {
                    // A failure, even part way through the segments, gives no translation.
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            // Both modes call showResult, which chooses its own branch from mode.
            case 0:
                showResult((String) obj);
                return;
            default:
                showResult((String) obj);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 0: {
                super.onPreExecute();
                OcrActivity ocrActivity = this.activity;
                ProgressIndicatorView progressView = ocrActivity.progressView;
                Intrinsics.checkNotNull(progressView);
                progressView.setProgress(0);
                ProgressIndicatorView shownProgressView = ocrActivity.progressView;
                Intrinsics.checkNotNull(shownProgressView);
                // 0 is View.VISIBLE. The progress starts from 0 each time a scan begins.
                shownProgressView.setVisibility(0);
                // The image is dimmed to 0.2 opacity over 450 ms while OCR runs.
                ocrActivity.imageView.animate().alpha(0.2f).setDuration(450L).start();
                return;
            }
            default:
                // The dialog that showResult later checks and dismisses is read from
                // AppConstants.progressDialog.
                AppConstants.showProgressDialog();
                return;
        }
    }
}
