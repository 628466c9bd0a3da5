package app.ui.callbacks

/** Receives a checkbox state as "true" or "false". */
typealias CheckedStateCallback = (String) -> Unit
