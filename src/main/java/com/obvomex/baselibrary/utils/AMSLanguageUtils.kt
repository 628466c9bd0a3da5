package com.obvomex.baselibrary.utils

/** Translation of UI texts into the app's chosen language; each result is handed to the callback. */
object AMSLanguageUtils {
    fun downloadLanguageModel(text: String, onResult: (String) -> Any?): Unit = TODO("area: account")

    /** Translates a static text of the app. */
    fun downloadLanguageStaticModel(text: String, onResult: (String) -> Any?): Unit = TODO("area: account")

    /** Translates [text], written in the language [source]. */
    fun downloadLanguageModelWithSourceString(text: String?, source: String, onResult: (String) -> Any?): Unit =
        TODO("area: account")
}
