package app.handlers

/** Callback of the language screen, handed on to the language overlay. */
interface LanguageSelectionCallback
