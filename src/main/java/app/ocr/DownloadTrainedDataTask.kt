/*
 * Downloads Tesseract trained-data files for one or more languages on a background thread and
 * shows the progress in a dialog held by OcrActivity. onPreExecute builds the dialog and stores it
 * in activity.progressDialog. doInBackground splits the requested language list and calls
 * downloadLanguage for each language. downloadLanguage publishes percentages, and onProgressUpdate
 * writes them into that dialog together with fileSize. onPostExecute closes the dialog, clears the
 * field and passes the Boolean result to activity.onLanguagesDownloaded.
 */
package app.ocr

import android.app.ProgressDialog
import android.os.AsyncTask
import app.util.AppConstants
import com.teltator.bengalidictionary.R
import com.teltator.bengalidictionary.ui.characterocr.OcrActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

@Suppress("DEPRECATION")
class DownloadTrainedDataTask(val activity: OcrActivity) :
        AsyncTask<Any?, Any?, Any?>() {
        /**
         * Readable size of the file being downloaded. downloadLanguage sets it on the worker
         * thread before it publishes any progress, and onProgressUpdate reads it on the UI thread.
         * With several languages it holds the size of the latest file.
         */
        var fileSize: String? = null
        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            super.onPreExecute()
            // The dialog lives on the activity, not in this task, so that onProgressUpdate and
            // onPostExecute reach the same instance. The user cannot cancel it, so only
            // onPostExecute closes it.
            activity.progressDialog = ProgressDialog(activity)
            activity.progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            activity.progressDialog!!.setIndeterminate(true)
            activity.progressDialog!!.setCancelable(false)
            activity.progressDialog!!.setTitle(activity.getString(R.string.installing_language))
            activity.progressDialog!!.setMessage(activity.getString(R.string.installing_language_message))
            activity.progressDialog!!.show()
        }

        /**
         * Fetches one language file into activity.dataDir as "<key>.traineddata". Returns true
         * only when the whole stream has been copied. Any exception goes to the activity's
         * errorHandler and yields false.
         */
        fun downloadLanguage(quality: String, key: String): Boolean {
            var outputUrl: String? = null
            // "best" and "standard" each pick their own repository path, and any other quality
            // falls back to the fast set. For quality "fast" and key "ben", the path ends in
            // tessdata_fast/raw/4.0.0/ben.traineddata.
            outputUrl = if (quality == "best") {
                java.lang.String.format(AppConstants.trainedDataHost + "/tesseract-ocr/tessdata_best/raw/4.0.0/%s.traineddata", key)
            } else if (quality == "standard") {
                java.lang.String.format(AppConstants.trainedDataHost + "/tesseract-ocr/tessdata/raw/4.0.0/%s.traineddata", key)
            } else {
                java.lang.String.format(AppConstants.trainedDataHost + "/tesseract-ocr/tessdata_fast/raw/4.0.0/%s.traineddata", key)
            }

            // download the file
            var input: InputStream? = null
            var output: OutputStream? = null
            try {
                var actualUrl: URL? = null
                var connection: HttpURLConnection? = null
                // follow redirects manually until a non-redirect response arrives
                while (true) {
                    try {
                        actualUrl = URL(outputUrl)
                    } catch (e: MalformedURLException) {
                        activity.errorHandler!!.handle(e)
                        return false
                    }
                    connection = actualUrl!!.openConnection() as HttpURLConnection
                    // Automatic redirects are off, so each hop is resolved here. Only 301 and 302
                    // are followed. Every other code, errors included, leaves the loop with that
                    // connection still open.
                    connection.instanceFollowRedirects = false
                    var responseCode: Int = connection.getResponseCode()
                    if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                        val location = connection.getHeaderField("Location")
                        connection.disconnect()
                        val base = URL(outputUrl)
                        // Resolving Location against the current URL turns a relative value into
                        // an absolute one before the next pass.
                        val next = URL(base, location) // Deal with relative URLs
                        outputUrl = next.toExternalForm()
                    } else {
                        break
                    }
                }
                // getResponseCode has already opened the connection, so this connect call is
                // ignored.
                connection!!.connect()
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                val fileLength = connection.contentLength
                // The integer division runs before the conversion to Double, so the remainder is
                // dropped. For 15,400,000 bytes, size is 15039.0 and the label becomes "14.69 MB".
                // The decimal mark follows the default locale.
                val size = (fileLength / 1024).toDouble()
                var val_size = ""
                if (fileLength < 1024) val_size = "$fileLength Bytes"
                else if (fileLength < 1024 * 1024) val_size = String.format("%.2f", size) +
                        " KB" else if (fileLength < 1024 * 1024 * 1024) val_size = String.format("%.2f", size / 1024) +
                        " MB"
                fileSize = val_size
                // download the file
                input = BufferedInputStream(connection.inputStream)
                val filePath = File(activity.dataDir, "%s.traineddata".format(key))
                // createNewFile leaves an existing file in place, and FileOutputStream then
                // truncates it, so a repeated download replaces the old data.
                filePath.createNewFile()
                output = FileOutputStream(filePath)
                val data = ByteArray(1024 * 6)
                var total: Long = 0
                var progress = 0
                var count = 0
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    // A length of -1 (not reported) gives no percentage.
                    if (fileLength > 0) {
                        // total is a Long, so total * 100 does not overflow for large files. For
                        // example, 3,000,000 bytes of 12,000,000 gives 25.
                        progress = (total * 100 / fileLength).toInt()
                        publishProgress(progress)
                    }

                    // writing data to file
                    output.write(data, 0, count)
                }
                // flushing output
                output.flush()
                // closing streams
                output.close()
                input.close()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                activity.errorHandler!!.handle(e)
            } finally {
                output?.close()
                input?.close()
            }
            return false
        }

    protected override fun doInBackground(vararg params: Any?): Any {
        // params[0] is the quality. params[1] is either one language key or several keys joined
        // with "+", such as "eng+ben".
        var quality: String? = params[0] as String?
        var languageList = params[1] as String
        var isValid: Boolean
        if (languageList.contains("+")) {
            val ary = languageList.split("\\+".toRegex()).toTypedArray()
            isValid = true
            for (lang in ary) {
                // Languages already installed are skipped and count as success. The infix and
                // evaluates both sides, so one failed download does not stop the later languages
                // from downloading.
                if (!activity.isLanguageInstalled(quality, lang)) isValid = isValid and downloadLanguage(quality!!, lang)
            }
        } else {
            // A single key is downloaded without checking whether it is already installed.
            isValid = downloadLanguage(quality!!, languageList)
        }
        return isValid
    }

    override fun onProgressUpdate(vararg values: Any?) {
        super.onProgressUpdate(*values)
        if (activity.progressDialog != null) {
            // The message joins the percentage, the resource text and fileSize. show() is called
            // again on each update, even though the dialog is already visible.
            activity.progressDialog!!.setMessage(Integer.toString(values[0] as Int) + activity.getString(R.string.download_progress_msg) + fileSize)
            activity.progressDialog!!.show()
        }
    }

    protected override fun onPostExecute(result: Any?) {
        if (activity.progressDialog != null) {
            // After cancel the field is cleared, so the activity no longer holds the closed
            // dialog.
            activity.progressDialog!!.cancel()
            activity.progressDialog = null
        }
        // The callback receives whether every download succeeded.
        activity.onLanguagesDownloaded(result)
    }
}
