package app.ui.callbacks

/**
 * Callback of product details: the wishlist result (kinds 15 remove, 16 add) and the translated
 * offline message (kinds 18, 25).
 */
class ProductDetailsCallback(private val fragment: ProductDetailsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        TODO("area: catalogue")
    }
}
