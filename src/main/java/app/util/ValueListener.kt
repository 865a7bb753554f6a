/*
 * newValue is untyped and may be null, so each implementer casts it to the type it expects.
 */
package app.util

/** Receives a new value, such as a switch's checked state. */
interface ValueListener {
    fun onToggle(newValue: Any?)
}
