/*
 * One class covers several click actions by kind. Only kind 7 is handled, and for that kind target
 * must be a Dialog or the cast throws.
 */
package app.wordlist

import android.app.Dialog
import android.view.View

/** Click listener merged by kind; kind 7 dismisses the dialog it holds (the delete dialog's cancel). */
class DialogDismissClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> (target as Dialog).dismiss()
        }
    }
}
