package com.obvomex.baselibrary.webview

/** JavaScript interface that receives the web forms submitted in a web view. */
class FormSubmitInterface {
    companion object {
        /** Handles one form submitted to [owner]. */
        @JvmStatic
        fun handleFormSubmit(a: String, b: String, owner: FormSubmitInterface, c: String, d: String): Unit =
            TODO("area: content")
    }
}
