/*
 * Reads the word view's or the meaning view's text at the moment of the click and passes it to the
 * activity's speak method.
 */
package list

import android.view.View
import com.teltator.bengalidictionary.ui.wordoftheday.WordOfTheDayActivity

/** Kind 0 speaks the word of the day, kind 1 its meaning. */
class SpeakClickListener(val activity: WordOfTheDayActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.speak(activity.wordText!!.text.toString())
            1 -> activity.speak(activity.meaningText!!.text.toString())
        }
    }
}
