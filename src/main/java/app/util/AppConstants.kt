/*
 * Keeps process-wide mutable settings and small UI helpers in one singleton shared by the screens:
 * the current language, the selected word, the history or favourites mode and the network
 * endpoints. Fields marked JvmField appear as plain static fields to Java callers. Each helper
 * takes a Context to reach system services.
 */
package app.util

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import com.teltator.bengalidictionary.R

object AppConstants {
    @JvmField var languageCode: String = "en"
    @JvmField var firstLaunch = true
    /**
     * WordItemClickListener sets this to the tapped row's tag just before it starts
     * MeaningWordActivity.
     */
    @JvmField var selectedWord: String?=null
    var languageName: String ="English"
    /**
     * WordListAdapter reads this to decide which fragment's clear-all text it shows or hides.
     */
    @JvmField var screenMode=0 // 0 For History and 1 for Favourite
    var dailyWordId="Testing"
    var dailyWord=""
    var dailyMeaning=""

    val historyItems = ArrayList<Any>()
    val favouriteItems = ArrayList<Any>()
    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var sourceLanguageCode = "en"

    // Where translate requests and trained data go; the "translate.url" and "traineddata.host"
    // system properties point them at another server (the local stand-in of stubs/).
    @JvmField var translateUrl: String = System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single")
    @JvmField var trainedDataHost: String = System.getProperty("traineddata.host", "https://github.com")

    /**
     * When progressDialog is null, the !! throws and the empty catch absorbs the exception, so the
     * call has no effect.
     */
    @JvmStatic fun showProgressDialog() {
        // Show the ProgressDialog if not already showing
        try {
            if(!progressDialog!!.isShowing)
                progressDialog!!.show()
        }catch (e: Exception){

        }
    }


    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Surrounding whitespace is trimmed before copying, and a toast confirms the copy.
        val clip = ClipData.newPlainText("Copy data", text.trim())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, R.string.copiedToClipboard, Toast.LENGTH_SHORT).show()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // When there is no active network, a toast tells the user before false is returned, so
        // callers need not show their own message.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
            return true // Network is available
        }
        Toast.makeText(context, "Check your network connection..!", Toast.LENGTH_SHORT).show()
        return false // Network is not available
    }

    fun shareText(context: Context, text: String) {
        // FLAG_ACTIVITY_NEW_TASK on both intents lets a Context that is not an Activity start the
        // chooser. The shared text goes out with a leading newline.
        val sendIntent = Intent(Intent.ACTION_SEND)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "\n" + text)
        val shareIntent = Intent.createChooser(sendIntent, "Open With")
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(shareIntent)
    }


}
