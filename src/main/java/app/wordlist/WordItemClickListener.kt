/*
 * Handles taps on a word row and on its icon, with the action chosen by the actionType given at
 * construction. Type 0 stores the row's tag as the selected word and opens the meaning screen. Any
 * other type shows a centered, dimmed confirmation dialog. Its delete button passes the tag, the
 * adapter and the dialog to DialogActionClickListener, and its cancel button is given to
 * DialogDismissClickListener.
 */
package app.wordlist

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.ocr.DialogActionClickListener
import app.util.AppConstants
import com.teltator.bengalidictionary.R
import com.teltator.bengalidictionary.ui.meaningoftheword.MeaningWordActivity

class WordItemClickListener(val adapter: WordListAdapter, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val actionLanguage = AppConstants.languageCode
        if (actionType == 0) {
            //This is for words click action
            Log.d("Bengali : ", "CustomListWordShowInflater=>Entry")
            // The tag is the key that WordListAdapter set from cursor column 0. It travels to the
            // next screen through AppConstants, not as an intent extra.
            AppConstants.selectedWord = v.tag.toString()
            adapter.context.startActivity(Intent(adapter.context, MeaningWordActivity::class.java))
        } else {
            val key = v.tag.toString()
            Log.d("Key :", "In Onclick Delete : $key")
            try {
                val dialog = Dialog(adapter.context, android.R.style.Theme_Translucent_NoTitleBar)
                dialog.setContentView(R.layout.dialog_view)
                val window = dialog.window
                val width = ViewGroup.LayoutParams.WRAP_CONTENT
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                // WRAP_CONTENT on both axes sizes the dialog window to its layout.
                window!!.setLayout(width, height)
                window.setGravity(Gravity.CENTER)
                val btnDelete = dialog.findViewById<TextView>(R.id.deleteTxt)
                val btnCancel = dialog.findViewById<TextView>(R.id.cancelText)
                btnDelete.setOnClickListener(DialogActionClickListener(key, adapter, dialog, 3))
                btnCancel.setOnClickListener(DialogDismissClickListener(7, dialog))

                // To set Dialog background dim
                val layoutParams = window.attributes
                val dimAmount = 0.7f
                layoutParams.dimAmount = dimAmount
                // FLAG_DIM_BEHIND must be set for the 0.7 dimAmount to darken the screen behind
                // the dialog.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                window.attributes = layoutParams

                // Display the alert dialog to the user
                dialog.show()
            } catch (e: Exception) {
            }
        }
    }
}
