/*
 * One back-press handler for several screens, switched on kind. For the fragment kinds it shows
 * that screen's loaded interstitial, if any, then steps aside and re-dispatches the press so
 * normal back handling runs. Kind 6 disables itself, and kind 8 shows its ad and finishes its
 * activity. Any other kind consumes the press and does nothing.
 */
package fragment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.teltator.bengalidictionary.ui.aboutus.AboutUsFragment
import com.teltator.bengalidictionary.ui.characterocr.OcrHistoryFragment
import com.teltator.bengalidictionary.ui.favourite.FavouriteFragment
import com.teltator.bengalidictionary.ui.history.HistoryFragment
import com.teltator.bengalidictionary.ui.quiz.QuizFragment
import com.teltator.bengalidictionary.ui.wordoftheday.WordOfTheDayActivity

/**
 * The back callback merged by kind: 0 AboutUsFragment, 1 OcrHistoryFragment, 4 FavouriteFragment,
 * 5 HistoryFragment, 6 MeaningWordActivity, 7 QuizFragment, 8 WordOfTheDayActivity.
 */
class BackPressCallback(val kind: Int, val target: Any) : OnBackPressedCallback(true) {
    // Kept from creation: a fragment's callback can outlive the fragment's attachment.
    private val host = (target as? Fragment)?.activity

    override fun handleOnBackPressed() {
        when (kind) {
            0, 1, 4, 5, 7 -> {
                val fragment = target as Fragment
                val ad = when (kind) {
                    0 -> (fragment as AboutUsFragment).interstitialAd
                    1 -> (fragment as OcrHistoryFragment).interstitialAd
                    4 -> (fragment as FavouriteFragment).interstitialAd
                    5 -> (fragment as HistoryFragment).interstitialAd
                    else -> (fragment as QuizFragment).interstitialAd
                }
                // A screen already left shows no ad.
                if (fragment.isAdded) ad?.show(host!!)
                // Hand the press on so the fragment back stack pops.
                remove()
                // The order matters: if this callback were still registered, the re-dispatch would
                // come straight back to it.
                host!!.onBackPressedDispatcher.onBackPressed()
            }
            6 -> {
                // MeaningWordActivity.onBackPressed runs the interstitial/finish logic itself after
                // super reaches here; later presses fall through to finish.
                isEnabled = false
            }
            // Activity kinds use target itself, because host is null when target is not a
            // Fragment.
            8 -> {
                val activity = target as WordOfTheDayActivity
                activity.interstitialAd?.show(activity)
                // finish runs right after show, without waiting for the ad to be dismissed.
                activity.finish()
            }
        }
    }
}
