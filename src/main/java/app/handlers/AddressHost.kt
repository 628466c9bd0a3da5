package app.handlers

/** Continues the offline screen's retry once the settings have been stored again. */
typealias AddressHost = () -> Unit
