package app.premium

/** Callback handed through the purchase launch. */
class SelectionCallback(val kind: Int)
