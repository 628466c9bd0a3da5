package app.premium

/** Shows the purchase error dialog with [title] and [message]. */
typealias ErrorDialogCallback = (title: String, message: String) -> Unit
