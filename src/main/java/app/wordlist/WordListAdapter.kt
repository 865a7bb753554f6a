/*
 * Binds the rows of a word cursor into list items for the history and favourites screens. Each
 * getView moves the cursor to the position and shows column 1 as the primary text. Column 2 is
 * passed through TextCipher.decrypt with the "KEY" preference and shown as the secondary text. The
 * row and its icon are tagged with column 0 for WordItemClickListener. getView also shows or hides
 * the owning fragment's clear-all text, picking the fragment by AppConstants.screenMode.
 */
package app.wordlist

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cipher.TextCipher
import app.util.AppConstants
import com.teltator.bengalidictionary.R
import com.teltator.bengalidictionary.ui.favourite.FavouriteFragment
import com.teltator.bengalidictionary.ui.history.HistoryFragment

class WordListAdapter(activity: FragmentActivity, cursor: Cursor?) :
    BaseAdapter() {
    /**
     * Read again from preferences on every bind, so a changed "KEY" value applies to the next rows
     * drawn.
     */
    var savedKey: String? = ""
    val prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    val context: Context = activity
    val inflater: LayoutInflater?
    @JvmField var cursor: Cursor? = cursor

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        // The count comes straight from the cursor, so the cursor must be set before the list asks
        // for it.
        return cursor!!.count
    }

    override fun getItem(position: Int): Any {
        // Items are identified only by position. The row data itself is read from the cursor in
        // getView.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        var convertView = view
        try {
            val holder: ViewHolder
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // stored in the view's tag is reused. The star view is hidden once, at inflation, and
            // recycled rows keep that state.
            if (view == null) {
                holder = ViewHolder()
                convertView =
                    inflater!!.inflate(R.layout.li_bengali_dic_text_view_list_item, null, false)
                holder.primaryText = convertView.findViewById(R.id.englishTxt)
                holder.secondaryText = convertView.findViewById(R.id.bengaliTxt)
                val starRow = convertView.findViewById<TextView>(R.id.staricon)
                starRow.visibility = View.GONE
                holder.primaryRow = convertView.findViewById<LinearLayout>(R.id.bengaliparentrow)
                holder.icon = convertView.findViewById<ImageView>(R.id.xuriIcon)
                convertView.tag = holder
            } else {
                holder = convertView!!.tag as ViewHolder
            }

            cursor!!.moveToPosition(position)
            val fontManager = context.assets
            val languageCode = AppConstants.languageCode

            // Both typefaces are loaded from assets again on every call to getView.
            val typeface: Typeface = Typeface.createFromAsset(fontManager,"fonts/chitmb.ttf")

            val entxtType = Typeface.createFromAsset(context.assets,"fonts/CerebriSansPro-Regular.otf")
            holder.secondaryText!!.typeface = typeface
            holder.primaryText!!.typeface = entxtType
            savedKey = prefs.getString("KEY", "")
            holder.primaryText!!.text =
                cursor!!.getString(1).trim { it <= ' ' }
            holder.secondaryText!!.text =
                TextCipher.decrypt(cursor!!.getString(2).trim { it <= ' ' }, savedKey)
            // Column 0 becomes the tag of both views. WordItemClickListener reads it as the
            // selected word on a row tap and as the key to delete on an icon tap.
            holder.primaryRow!!.setTag(cursor!!.getString(0).trim { it <= ' ' })
            holder.primaryRow!!.setOnClickListener(WordItemClickListener(this, 0))
            holder.icon!!.tag = cursor!!.getString(0).trim { it <= ' ' }
            holder.icon!!.setOnClickListener(WordItemClickListener(this, 1))
            //To hide and show clear all text
            if (AppConstants.screenMode == 1) {
                Log.d("Key :", "In Fav Fragment  : ${AppConstants.screenMode}")
                // Clear-all is shown only when there are two or more rows, so a cursor with 1 row
                // hides it and one with 2 rows shows it. The fragment's static clearAllText must
                // already be set, or the !! throws into the catch below.
                if (cursor!!.count > 1) {
                    FavouriteFragment.clearAllText!!.visibility = View.VISIBLE
                } else {
                    FavouriteFragment.clearAllText!!.visibility = View.GONE
                }
            } else {
                if (cursor!!.count > 1) {
                    HistoryFragment.clearAllText!!.visibility = View.VISIBLE
                } else {
                    HistoryFragment.clearAllText!!.visibility = View.GONE
                }
                Log.d("Key :", "In History Fragment  : ${AppConstants.screenMode}")
            }
        } catch (e: java.lang.Exception) {
            // Any failure while binding is printed, and the current convertView is still returned.
            e.printStackTrace()
            println("Exception in List View:- $e")
        }
        return convertView
    }

    companion object {
        const val defaultPosition = 0
    }
}
