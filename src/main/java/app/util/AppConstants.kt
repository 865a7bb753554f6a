package app.util

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import com.teltator.bengalidictionary.R

/**
 * Process-wide mutable state shared by every screen; values live as long as the app process and go
 * back to these defaults only when it restarts.
 */
object AppConstants {
    var languageCode: String = "en"
    var firstLaunch = true
    var selectedWord: String?=null
    var languageName: String ="English"
    var screenMode=0 // 0 For History and 1 for Favourite
    var testLabel="Testing"
    var searchQuery=""
    var lastWord=""

    val historyItems = ArrayList<Any>()
    val favouriteItems = ArrayList<Any>()
    var progressDialog: ProgressDialog? = null

    fun showProgressDialog() {
        // Show the ProgressDialog if not already showing
        try {
            // If progressDialog was never assigned, the !! throws and the empty catch swallows it,
            // so the call quietly does nothing.
            if(!progressDialog!!.isShowing)
                progressDialog!!.show()
        }catch (e: Exception){

        }
    }


    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the trimmed text is copied; "Copy data" is the clip label, not part of the content.
        val clip = ClipData.newPlainText("Copy data", text.trim())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, R.string.copiedToClipboard, Toast.LENGTH_SHORT).show()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // On failure this also shows a toast, so callers need not warn the user themselves.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
            return true // Network is available
        }
        Toast.makeText(context, "Check your network connection..!", Toast.LENGTH_SHORT).show()
        return false // Network is not available
    }

    fun shareText(context: Context, text: String) {
        // NEW_TASK lets this start from a non-Activity context; the shared text always begins with
        // a newline.
        val sendIntent = Intent(Intent.ACTION_SEND)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "\n" + text)
        val shareIntent = Intent.createChooser(sendIntent, "Open With")
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(shareIntent)
    }


}
