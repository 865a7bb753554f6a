/*
 * Clears every favourite or every history mark in the dictionary, then has the owning fragment
 * reload its list; other kinds do nothing.
 */
package listener

import android.view.View
import com.teltator.bengalidictionary.ui.favourite.FavouriteFragment
import com.teltator.bengalidictionary.ui.history.HistoryFragment
import data.AppContextHolder

/** "Clear all": kind 8 clears every favourite, kind 9 all history; then the fragment's list reloads. */
class ClearAllClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            8 -> {
                // The update runs before refreshList, so the reloaded query already sees the
                // cleared column.
                AppContextHolder.clearFavorites()
                (target as FavouriteFragment).refreshList()
            }
            9 -> {
                AppContextHolder.clearHistory()
                (target as HistoryFragment).refreshList()
            }
        }
    }
}
