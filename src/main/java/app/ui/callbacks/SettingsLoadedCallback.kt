package app.ui.callbacks

/** Continues start-up once the settings request has finished, whatever its result. */
typealias SettingsLoadedCallback = () -> Unit
