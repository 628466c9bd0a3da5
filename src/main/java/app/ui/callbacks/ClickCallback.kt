package app.ui.callbacks

/**
 * Receives the translated label of the first empty required address field of [host] and reports
 * it; [code] names the field (4 to 8, 17 and 19: shipping; 9 to 16 and 18: billing).
 */
class ClickCallback(private val host: AddressFragment, val code: Int) : (String) -> Unit {
    override fun invoke(label: String) {
        TODO("area: checkout")
    }
}
