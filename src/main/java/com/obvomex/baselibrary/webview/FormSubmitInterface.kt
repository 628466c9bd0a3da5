// No job of the app reaches handleFormSubmit (only PurchaseCheckTask kind 3, which nothing
// builds), so its body is left empty rather than guessed.
package com.obvomex.baselibrary.webview

/** JavaScript interface that receives the web forms submitted in a web view. */
class FormSubmitInterface {
    companion object {
        /** Handles one form submitted to [owner]. */
        @JvmStatic
        fun handleFormSubmit(a: String, b: String, owner: FormSubmitInterface, c: String, d: String) {
        }
    }
}
