package fragment

import androidx.activity.OnBackPressedCallback
import com.teltator.bengalidictionary.ui.favourite.FavouriteFragment
import com.teltator.bengalidictionary.ui.history.HistoryFragment
import com.teltator.bengalidictionary.ui.wordoftheday.WordOfTheDayActivity

/**
 * The back callback merged by kind: 4 FavouriteFragment, 5 HistoryFragment, 6 MeaningWordActivity,
 * 8 WordOfTheDayActivity.
 */
class BackPressCallback(val kind: Int, val target: Any) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            4 -> {
                val fragment = target as FavouriteFragment
                val activity = fragment.requireActivity()
                fragment.adLoader?.show(activity)
                // Hand the press on so the fragment back stack pops.
                remove()
                activity.onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                val fragment = target as HistoryFragment
                val activity = fragment.requireActivity()
                fragment.adLoader?.show(activity)
                remove()
                activity.onBackPressedDispatcher.onBackPressed()
            }
            6 -> {
                // MeaningWordActivity.onBackPressed runs the interstitial/finish logic itself after
                // super reaches here; later presses fall through to finish.
                isEnabled = false
            }
            8 -> {
                val activity = target as WordOfTheDayActivity
                activity.adLoader?.show(activity)
                activity.finish()
            }
        }
    }
}
