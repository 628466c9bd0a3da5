package com.obvomex.baselibrary.utils

/**
 * Stand-in for the base library's translation of UI texts into the app's chosen language; each
 * result is handed to the callback. No on-device translation model can be had here: a text is
 * handed back unchanged (in the app's source language), and a language's model counts as present
 * once it was asked for.
 */
object AMSLanguageUtils {
    /** Whether the translation model has been downloaded. */
    var isModelDownloaded = false
        private set

    fun downloadLanguageModel(text: String, onResult: (String) -> Any?) {
        downloadLanguageStaticModel(text, onResult)
    }

    /** Translates a static text of the app. */
    fun downloadLanguageStaticModel(text: String, onResult: (String) -> Any?) {
        isModelDownloaded = true
        onResult(text)
    }

    /** Translates [text], written in the language [source]. */
    fun downloadLanguageModelWithSourceString(text: String?, source: String, onResult: (String) -> Any?) {
        downloadLanguageStaticModel(text.orEmpty(), onResult)
    }
}
