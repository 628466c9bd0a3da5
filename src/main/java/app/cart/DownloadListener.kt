package app.cart

/** Cart row waiting for the translation of its product name. */
interface DownloadListener {
    fun showName(name: String)
}
