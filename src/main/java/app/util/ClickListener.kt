package app.util

/** Marker for listeners attached to a control. */
interface ClickListener
