/*
 * Dispatches on kind, so one listener class can cover several row actions; every kind except 2
 * makes the click do nothing.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.view.View
import app.search.SearchCursorAdapter
import com.teltator.bengalidictionary.ui.meaningoftheword.MeaningWordActivity

/** Row click of the search list; kind 2 opens the meaning of the word whose id is the row's tag. */
class RowClickListener(val adapter: SearchCursorAdapter, val kind: Int, val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                // MeaningWordActivity reads the id from AppConstants, so it is set before the start.
                AppConstants.selectedWord = v.tag.toString()
                // context must be able to start an activity; an Android non-activity context would
                // need the new-task flag, which is not set here.
                context.startActivity(Intent(context, MeaningWordActivity::class.java))
            }
        }
    }
}
