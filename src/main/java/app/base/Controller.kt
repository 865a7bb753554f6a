/*
 * Implemented by MainActivity, where refresh clears the whole fragment back stack.
 */
package app.base

/** Something the reminder listener can ask to redraw itself. */
interface Controller {
    fun refresh()
}
