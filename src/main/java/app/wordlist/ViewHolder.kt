/*
 * Keeping these views in the row's tag lets a recycled row be refilled without searching its
 * layout again. Each field stays null until it is set.
 */
package app.wordlist

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of one favourite/history row, kept in the row's tag. */
class ViewHolder {
    var primaryText: TextView? = null
    var secondaryText: TextView? = null
    var primaryRow: LinearLayout? = null
    var icon: ImageView? = null
}
