package app.handlers

/** Receives a Boolean result. */
typealias BooleanCallback = (Boolean) -> Unit
