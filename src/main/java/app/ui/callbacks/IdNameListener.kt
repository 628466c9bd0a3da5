package app.ui.callbacks

/** Receives a dashboard item's id and name. */
typealias IdNameListener = (id: String, name: String) -> Unit
