/*
 * Runs one background job chosen by taskType against the screen held in target. AsyncTask calls
 * onPreExecute on the main thread, then doInBackground on a worker, then onPostExecute back on the
 * main thread with the worker's result. Types 0 and 1 return a String, a page URL or a
 * translation, which onPostExecute handles directly. Every other type goes through loadData on the
 * worker and then handleResult on the main thread, passing a Boolean that says whether data was
 * found. Because target is cast to a different class per type, a mismatched type and target fail
 * with a ClassCastException.
 */
package app.async

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import com.google.android.gms.internal.ads.Se
import com.google.android.gms.internal.ads.f5
import com.google.android.gms.internal.ads.g5
import com.google.android.gms.internal.ads.v8
import com.teltator.bengalidictionary.ui.characterocr.ocrsavedetailes.OcrListDetailsActivity
import com.teltator.bengalidictionary.ui.home.HomeFragment
import com.teltator.bengalidictionary.ui.quiz.QuizFragment
import com.teltator.bengalidictionary.ui.wordoftheday.WordOfTheDayActivity
import app.util.AppConstants
import core.AppGlobals
import data.AppContextHolder
import data.NotificationStore
import org.apache.http.client.HttpClient
import org.apache.http.impl.client.DefaultHttpClient
import app.list.WordListAdapter
import org.json.JSONArray
import org.apache.http.client.methods.HttpGet
import app.search.SearchCursorAdapter
import watchers.SearchTextWatcher
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * taskType selects the branch in every lifecycle method, and target must match it: AdWebViewHost
 * for 0, OcrListDetailsActivity for 1, HomeFragment for 2, QuizFragment for 3 and
 * WordOfTheDayActivity for any other value.
 */
class BackgroundTask(
    val taskType: Int, val target: Any?
) : AsyncTask<Any?, Any?, Any?>() {

    /**
     * Fixes the job to type 0, building the ad page URL for the given host.
     */
    constructor(host: AdWebViewHost) : this(taskType = 0, target = host)

    /**
     * Type 1 shows the shared progress dialog that onPostExecute later dismisses, and type 3 shows
     * the quiz loading dialog that handleResult cancels.
     */
    override fun onPreExecute() {
        when (taskType) {
            1 -> AppConstants.showProgressDialog()
            3 -> {
                super.onPreExecute()
                (target as QuizFragment).loadingDialog!!.show()
            }
            else -> super.onPreExecute()
        }
    }

    override fun doInBackground(vararg params: Any?): Any? = when (taskType) {
        0 -> {
            val host = target as AdWebViewHost
            try {
                // Waits at most one second for the signal future. On interruption, failure or
                // timeout the error is logged and host.signals keeps its earlier value, so the URL
                // may be built without signals.
                host.signals = host.signalFuture.get(1000, TimeUnit.MILLISECONDS) as f5?
            } catch (e: InterruptedException) {
                Se.h("", e)
            } catch (e: ExecutionException) {
                Se.h("", e)
            } catch (e: TimeoutException) {
                Se.h("", e)
            }
            val builder = Uri.Builder()
            // The path from v8.d.k() is appended as already encoded.
            builder.scheme("https://").appendEncodedPath(v8.d.k() as String?)
            val requestParams = host.requestParams
            builder.appendQueryParameter("query", requestParams.query as String?)
            builder.appendQueryParameter("pubId", requestParams.pubId as String?)
            builder.appendQueryParameter("mappver", requestParams.appVersion as String?)
            // Each extras entry becomes one more query parameter, and its keys and values must be
            // Strings or the casts throw.
            val extras = requestParams.extras as Map<*, *>
            for (key in extras.keys) {
                builder.appendQueryParameter(key as String, extras[key] as String?)
            }
            var uri = builder.build()

            // The URI is passed through f5.d only when signals arrived. On a g5 failure the error
            // is logged and the unmodified URI is kept.
            if (host.signals != null) {
                try {
                    val context = host.context
                    uri = f5.d(uri, host.signals!!.b.h(context))
                } catch (e: g5) {
                    Se.h("Unable to process ad data", e)
                }
            }

            // Only the encoded query is kept, placed after a '#' on the host's base URL: base 'x'
            // and query 'query=a&pubId=b' give 'x#query=a&pubId=b'.
            host.baseUrl() + "#" + uri.encodedQuery
        }
        1 -> {
            // Only params[0] is translated, and the vararg must hold Strings.
            val texts = params as Array<String>
            val client = DefaultHttpClient()
            val httpClient: HttpClient = client
            val httpParams = httpClient.params
            // Connect and read timeouts are both 10000 ms, so a stalled request ends in the catch
            // below and yields null.
            httpParams.setParameter("http.connection.timeout", 10000)
            httpParams.setParameter("http.socket.timeout", 10000)
            httpParams.setParameter("http.protocol.content-charset", "utf-8")
            httpParams.setParameter(
                "http.useragent",
                "AndroidTranslate/2.5.3 2.5.3 (gzip)"
            )

            // Null if anything below throws, so a failed or partial reply is not taken for the
            // translation.
            var finalResponse: String? = ""
            try {

                // The source code comes from AppConstants and the target code from the activity.
                // The text is URL-encoded as UTF-8, so 'a b' is sent as 'a+b'.
                val url =
                    AppConstants.translateUrl + "?client=gtx&ie=UTF-8&oe=UTF-8&sl=" + AppConstants.sourceLanguageCode + "&tl=" + (target as OcrListDetailsActivity).targetLanguageCode + "&dt=t&q=" + URLEncoder.encode(
                        texts[0], "UTF-8"
                    )
                val httpGet = HttpGet(url)


                val execute = httpClient.execute(httpGet)
                val entity = execute.entity
                val inputStream: InputStream = entity.content

                val reader = InputStreamReader(inputStream, "utf-8")
                val bufferedReader = BufferedReader(reader, 8)
                val sb = StringBuilder()
                // Only the first line of the reply is read, so the whole JSON must be on that
                // line. A null line fails the !! below and goes to the catch.
                val response = bufferedReader.readLine()
                bufferedReader.close()
                Log.d("check response", "==>$response")
                Log.d("source lan", "==>${AppConstants.sourceLanguageCode}")
                Log.d("target lan", "==>${(target as OcrListDetailsActivity).targetLanguageCode}")

                val reply = JSONArray(response!!)
                Log.d("Bengali : ", "jsonArray1 size=>  ${reply.length()}")


                // Element 0 of the reply holds the segments, and element 0 of each segment is one
                // translated piece.
                val segments = reply.getJSONArray(0)
                Log.d("Bengali : ", "jsonArray2 size=>  ${segments.length()}")
                for (i in 0 until segments.length()) {
                    val segment = segments.getJSONArray(i)
                    val lan = AppConstants.sourceLanguageCode
                    Log.d("Bengali : ", "Result  $i")
                    Log.d("Bengali : ", "Result  ${segment.length()}")
                    Log.d("Bengali : ", "Result  ${segment[0]}")
                    // Each piece is followed by a newline, so segments 'Hi' and 'there' give
                    // 'Hi\nthere\n'. With no segments the result stays the empty string, not null.
                    sb.append(segment[0]).append("\n")
                    finalResponse = sb.toString()
                    Log.d("Bengali : ", "Result=>  $finalResponse")

                }


            } catch (e: Exception) {
                // If any exception occurs, print the stack trace
                e.printStackTrace()
                finalResponse = null
            }

            finalResponse
        }
        else -> loadData(*(params as Array<Void?>))
    }

    override fun onPostExecute(result: Any?) {
        when (taskType) {
            0 -> {
                val host = target as AdWebViewHost

                val url = result as String?
                if (host.webView != null && url != null) {
                    host.webView!!.loadUrl(url)
                }
            }
            1 -> {

                val translatedText = result as String?
                val lan = AppConstants.sourceLanguageCode
                Log.d("Bengali : ", "Result  $translatedText")
                // The dialog from onPreExecute is closed before either outcome, so it also closes
                // when the translation fails.
                if (AppConstants.progressDialog!!.isShowing) {
                    AppConstants.progressDialog!!.dismiss()
                }
                // A failed translation leaves the screen and the record as they were.
                if (translatedText == null) {
                    Toast.makeText((target as OcrListDetailsActivity).applicationContext, "Translation failed", Toast.LENGTH_SHORT).show()
                    return
                }

                (target as OcrListDetailsActivity).targetlantxt.text =
                    (target as OcrListDetailsActivity).targetLanguage
                (target as OcrListDetailsActivity).targettexttxt.text = translatedText
                // The translation is written back to the ocr_store row whose id equals the
                // activity's recordId. A null id becomes the string "null" and matches no row.
                val id: String? = (target as OcrListDetailsActivity).recordId

                val sourceText: String = (target as OcrListDetailsActivity).sourceTextView().getText().toString()
                val targetLanguage: String = (target as OcrListDetailsActivity).targetLanguage!!
                val targetText: String = (target as OcrListDetailsActivity).targettexttxt.getText().toString()
                val db: SQLiteDatabase = (target as OcrListDetailsActivity).dbHelper!!.getWritableDatabase()

                val cursor: Cursor = db.query(
                    "ocr_store",
                    arrayOf(
                        "id",
                        "source_language",
                        "sourcetext",
                        "target_language",
                        "targettext"
                    ),
                    "id = ?", arrayOf(id.toString()), null, null, null
                )
                cursor.moveToFirst()

                // Only the source text, target language and target text are rewritten, while id
                // and source_language keep their stored values.
                val values = ContentValues()
                values.put("sourcetext", sourceText)
                values.put("target_language", targetLanguage)
                values.put("targettext", targetText)


                // Update the row.
                val updatedRows: Int = db.update(
                    "ocr_store", values, "id = ?", arrayOf(
                        id.toString()
                    )
                )
                cursor.close()

                // The success toast appears only when the update changed at least one row.
                if (updatedRows == 0) {
                } else {
                    Toast.makeText(
                        (target as OcrListDetailsActivity).applicationContext,
                        "Successfully saved!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> handleResult(result as Boolean)
        }
    }

    /**
     * Runs on the worker for every type except 0 and 1. It fills the host's fields and returns
     * whether data was found, and handleResult reads that flag on the main thread.
     */
    fun loadData(vararg params: Void?): Boolean {
        when (taskType) {
            2 -> {
                try {

                    val fragment = target as HomeFragment
                    // The shared helper is created from the global context on first use and reused
                    // after that.
                    if (AppGlobals.dbHelper == null)
                        AppGlobals.dbHelper = AppContextHolder(AppGlobals.myContext)
                    AppGlobals.dbHelper!!
                    fragment.cursor = AppContextHolder.loadWords()
                    // False when loading returns no cursor. An exception is printed and the method
                    // falls through to return false.
                    return fragment.cursor != null
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
                return false
            }
            3 -> {
                val fragment = target as QuizFragment
                if (AppGlobals.dbHelper == null)
                    AppGlobals.dbHelper = AppContextHolder(AppGlobals.myContext)
                AppGlobals.dbHelper!!
                var count = 0
                count = try {
                    // Counts every row of dict_bengali. Any error, including a null database,
                    // counts as 0.
                    val cursor = AppContextHolder.database!!.rawQuery("Select * from dict_bengali", null)
                    cursor.count.also { cursor.close() }
                } catch (e: Exception) {
                    0
                }
                // The count is stored even when it is zero, but only a positive count lets the
                // quiz start.
                fragment.totalWords = count
                if (0 < count) {
                    return true
                } else {
                    // The toast is shown on the main thread, since this runs on the worker.
                    fragment.requireActivity().runOnUiThread {
                    Toast.makeText(fragment.requireActivity(), "No Data in Database", Toast.LENGTH_SHORT).show()
                    }
                }
                return false
            }
            else -> {
                val activity = target as WordOfTheDayActivity
                val context = activity.applicationContext
                // wordCursor gets all stored notifications for the list, and detailCursor gets the
                // newest row by id for the header.
                val store = NotificationStore(context)
                activity.wordCursor = store.fetchAll()
                val db = store.readableDatabase
                var cursor: Cursor? = null

                try {
                    cursor = db!!.rawQuery(
                        "SELECT * FROM notification_store ORDER BY id DESC LIMIT 1",
                        null
                    )
                    cursor.moveToFirst()
                    Log.d("nepali : data1 ", cursor.toString())

                    // An empty table still leaves detailCursor set to an empty cursor, and
                    // handleResult checks its count before reading it.
                    if (cursor.count == 0) {
                        Log.d("nepali : ", "Data Not Avalable Please Add the data")
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.d("nepali : ", "Data Not Avalable Please Add the data")
                }

                activity.detailCursor = cursor

                // Success depends only on wordCursor. detailCursor stays null if the query path
                // threw IndexOutOfBoundsException.
                return activity.wordCursor != null
            }
        }
    }

    /**
     * Runs on the main thread with the flag returned by loadData.
     */
    fun handleResult(result: Boolean) {
        when (taskType) {
            2 -> {
                super.onPostExecute(result)
                if (result) {
                    val fragment = target as HomeFragment
                    val context = fragment.requireActivity()
                    // The fragment's result list is bound to the cursor loaded on the worker.
                    fragment.adapter =
                        SearchCursorAdapter(context!!, fragment.cursor)
                    fragment.resultList!!.adapter = fragment.adapter
                    // Text restored into the field before the list loaded narrows it now.
                    SearchTextWatcher(2, fragment).onTextChanged(fragment.searchEditText!!.text, 0, 0, 0)
                }
            }
            // The quiz starts only if words were counted, and the loading dialog from onPreExecute
            // is cancelled either way.
            3 -> {
                super.onPostExecute(result)
                if (result) {
                    (target as QuizFragment).startQuiz()
                }
                (target as QuizFragment).loadingDialog!!.cancel()
            }
            else -> {
                val activity = target as WordOfTheDayActivity
                super.onPostExecute(result)
                if (result) {
                    // wordCursor is moved to its last row before the adapter takes it.
                    activity.wordCursor!!.moveToLast()
                    val adapter =
                        WordListAdapter(activity.applicationContext, activity.wordCursor, 0)
                    adapter.savedKey = ""
                    val layoutInflater = activity.applicationContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // The adapter is given the MyPrefs preferences and an empty savedKey.
                    val prefs = activity.applicationContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                    adapter.prefs = prefs
                    activity.wordAdapter = adapter
                    activity.wordList!!.adapter = activity.wordAdapter

                    // The header shows columns 1 and 2 of the newest row, trimmed, with the cursor
                    // already on its first row from loadData. Nothing is written when that row is
                    // missing.
                    if (activity.detailCursor!!.count > 0) {
                        activity.wordText!!.text = activity.detailCursor!!.getString(1).trim()
                        activity.meaningText!!.text = activity.detailCursor!!.getString(2).trim()
                    }
                }
            }
        }
    }
}
