package app.ui.callbacks

/** Receives the translated shipping error message (kinds 3 and 4) and shows it. */
class ShippingErrorCallback(private val fragment: ShippingMethodFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        TODO("area: checkout")
    }
}
