package app.cart

/** Receives the translated name of a cart product for [listener]. */
class DownloadCallback(val listener: DownloadListener, val kind: Int) : (String) -> Unit {
    override fun invoke(translatedName: String) {
        listener.showName(translatedName)
    }
}
