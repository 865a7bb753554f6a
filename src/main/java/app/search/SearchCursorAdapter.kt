/*
 * Fills search result rows from a Cursor: newView inflates the search row layout and bindView
 * trims three columns and binds them. Column 2 is shown as the word. Column 3 is passed with the
 * key stored under "KEY" to TextCipher.decrypt and shown as the meaning. Column 1 becomes the
 * row's tag for the click listener. Preferences come from the "MyPrefs" file opened when the
 * adapter is built.
 */
package app.search

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.AppConstants
import app.util.RowClickListener
import app.cipher.TextCipher
import com.teltator.bengalidictionary.R

/** Renders search result rows. */
class SearchCursorAdapter(activity: FragmentActivity, cursor: Cursor?) : CursorAdapter(activity, cursor, DEFAULT_FLAGS) {

    var rootView: View? = null

    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    val tag = SearchCursorAdapter::class.java.simpleName
    var savedKey: String? = ""

    /**
     * Opened once at construction with MODE_PRIVATE; the key inside is re-read on each bind.
     */
    val prefs: SharedPreferences = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    override fun bindView(view: View, context: Context, mCursor: Cursor) {
        val etTextA = view.findViewById<TextView>(R.id.etText) as TextView
        val etTextB = view.findViewById<TextView>(R.id.etDefinition) as TextView
        val llMain = view.findViewById<LinearLayout>(R.id.llMain) as LinearLayout
        val am = context.assets

        val lang = AppConstants.languageCode

        val meaningFont = Typeface.createFromAsset(am, "fonts/chitmb.ttf")
        // Word and meaning views get separate asset fonts, loaded again on every bind.
        val wordFont = Typeface.createFromAsset(context.assets, "fonts/CerebriSansPro-Regular.otf")
        etTextA!!.typeface = wordFont
        etTextB!!.typeface = meaningFont


        // Because the key is read per row, a key saved after this adapter was created takes effect
        // on the next bound row.
        savedKey = prefs.getString("KEY", "")

        // bind word
        var str = mCursor.getString(2)
        // The same trim is used for the meaning and the tag below: characters at or below the
        // space code are dropped from both ends, so " ab\n" becomes "ab". A null column throws
        // when its length is read.
        var b = 0
        var e = str.length - 1
        var s = false
        for (i in 0..e) {
            var ch = str[if (!s) i else e]
            if (!s) {
                if (ch > ' ') {
                    s = true
                } else {
                    b++
                }
            } else if (ch <= ' ') {
                e--
            } else break
        }

        etTextA!!.text = str.subSequence(b, e + 1).toString()


        // bind meaning, transformed with the saved key
        var encDef = mCursor.getString(3)
        b = 0
        e = encDef.length - 1
        s = false
        for (i in 0..e) {
            val ch = encDef[if (!s) i else e]
            if (!s) {
                if (ch > ' ') s = true else b++
            } else if (ch <= ' ') e-- else break
        }
        // The meaning is trimmed before TextCipher.decrypt sees it.
        var defValue = encDef.subSequence(b, e + 1).toString()
        etTextB.text = TextCipher.decrypt(defValue, savedKey)

        // row tag and click listener use column 1
        var value = mCursor.getString(1)
        b = 0
        e = value.length - 1
        s = false
        for (i in 0..e) {
            val ch = value[if (!s) i else e]
            if (!s) {
                if (ch > ' ') s = true else b++
            } else if (ch <= ' ') e-- else break
        }
        value = value.subSequence(b, e + 1).toString()
        llMain.tag = value
        // A new RowClickListener replaces any listener a recycled row carried, so clicks act on
        // this row's current binding.
        llMain.setOnClickListener(RowClickListener(this, 2, context))
    }

    override fun newView(context: Context, cursor: Cursor?, parent: ViewGroup?): View {
        // Inflated without attaching to the parent, which the list does itself; rootView holds
        // only the last row inflated.
        rootView = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.listview_item_row_search, parent, false)
        return rootView!!
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
