package app.ui.callbacks

/** Result of the language-model download started from the profile; kind 2 is delete account. */
class LanguageDownloadCallback(private val fragment: ProfileFragment, private val kind: Int) : (Any?) -> Unit {
    /** With the model now present, the delete-account entry runs again and opens its sheet. */
    override fun invoke(text: Any?) {
        if (fragment.isAdded) ProfileAction(fragment, 9).invoke()
    }
}
