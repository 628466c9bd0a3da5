package app.ui.callbacks

/** Result of the language-model download started from the profile; kind 2 is delete account. */
class LanguageDownloadCallback(private val fragment: ProfileFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        TODO("area: account")
    }
}
