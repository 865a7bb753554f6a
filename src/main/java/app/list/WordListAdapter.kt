/*
 * Binds dictionary rows from a Cursor into a list item layout: newView inflates the row and
 * bindView fills it. bindView reads columns 1 through 4 and trims each with the same hand-written
 * loop. It puts column 1 on the row container's tag and shows columns 2, 3 and 4 in the word,
 * definition and pronunciation views. The preferences field must be assigned by the owner before
 * the first bind, and the definition view gets a font loaded from the app's assets.
 */
package app.list

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppConstants
import com.teltator.bengalidictionary.R

class WordListAdapter(context: Context?, cursor: Cursor?, flags: Int) : CursorAdapter(context, cursor, flags) {

    var rootView: View? = null
    var savedKey: String? = null
    /**
     * Being lateinit, reading it in bindView before it is assigned throws
     * UninitializedPropertyAccessException, so the owner must set it right after construction.
     */
    lateinit var prefs: SharedPreferences

    override fun bindView(view: View, context: Context, mCursor: Cursor) {

        val etTextA = view.findViewById<TextView>(R.id.etText) as TextView
        val etTextB = view.findViewById<TextView>(R.id.etDefinition) as TextView
        val etTextC = view.findViewById<TextView>(R.id.tvPronounciation) as TextView
        val llMain = view.findViewById<LinearLayout>(R.id.llMain) as LinearLayout
        val ivSave = view.findViewById<ImageView>(R.id.ivSave) as ImageView
        val am = context.assets

        // The save icon is hidden on every bind, so recycled rows never show it.
        ivSave.visibility = View.GONE

        val lang = AppConstants.languageCode
        val font2 = Typeface.createFromAsset(am, "fonts/chitmb.ttf")

        etTextB.typeface = font2

        // Re-read on every bind from the "KEY" entry, falling back to an empty string when the
        // entry is absent.
        savedKey = prefs.getString("KEY", "")

        // ---- Tag: trim ----
        var str: String = mCursor.getString(1)

        // Because str is typed String, a null in column 1 fails at the assignment above with a
        // NullPointerException.
        var b = 0
        var e = str.length - 1
        var s = false

        // b counts leading characters at or below the space code; once s flips on the first
        // visible one, e walks back past trailing ones. Example "  ab ": b reaches 2 at 'a', e
        // drops from 4 to 3, and the loop breaks on 'b', giving subSequence(2, 4) = "ab". An empty
        // or all-blank string yields "".
        for (i in 0..e) {
            val ch = str[if (!s) i else e]
            if (!s) {
                if (ch > ' ') {
                    s = true
                } else {
                    b++
                }
            } else {
                if (ch <= ' ') {
                    e--
                } else {
                    break
                }
            }
        }

        // The trimmed column 1 rides on the row container as its tag rather than being shown.
        llMain.tag = str.subSequence(b, e + 1).toString()


        str = mCursor.getString(2)

        b = 0
        e = str.length - 1
        s = false

        for (i in 0..e) {
            val ch = str[if (!s) i else e]
            if (!s) {
                if (ch > ' ') {
                    s = true
                } else {
                    b++
                }
            } else {
                if (ch <= ' ') {
                    e--
                } else {
                    break
                }
            }
        }

        str = str.subSequence(b, e + 1).toString()
        etTextA.text = str

        // ---- Definition: trim ----
        str = mCursor.getString(3)

        b = 0
        e = str.length - 1
        s = false

        for (i in 0..e) {
            val ch = str[if (!s) i else e]
            if (!s) {
                if (ch > ' ') {
                    s = true
                } else {
                    b++
                }
            } else {
                if (ch <= ' ') {
                    e--
                } else {
                    break
                }
            }
        }

        str = str.subSequence(b, e + 1).toString()
        etTextB.text = str

        // ---- Pronunciation: trim ----
        str = mCursor.getString(4)

        b = 0
        e = str.length - 1
        s = false

        for (i in 0..e) {
            val ch = str[if (!s) i else e]
            if (!s) {
                if (ch > ' ') {
                    s = true
                } else {
                    b++
                }
            } else {
                if (ch <= ' ') {
                    e--
                } else {
                    break
                }
            }
        }

        str = str.subSequence(b, e + 1).toString()
        etTextC.text = str
    }

    override fun newView(context: Context, cursor: Cursor?, parent: ViewGroup?): View {
        // Inflated without attaching to the parent, since the list adds the row itself; parent
        // must be non-null or !! throws, and rootView keeps only the most recently inflated row.
        rootView = LayoutInflater.from(parent!!.context).inflate(R.layout.listview_item_row, parent, false)
        return rootView!!
    }
}
