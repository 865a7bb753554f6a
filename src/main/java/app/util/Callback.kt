/*
 * A single-method contract: the caller decides when to redraw, and the implementer decides what to
 * redraw.
 */
package app.util

/** Asked to refresh what it shows. */
interface Callback {
    fun onRefresh()
}
