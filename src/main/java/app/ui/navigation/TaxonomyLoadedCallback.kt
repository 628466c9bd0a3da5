package app.ui.navigation

import app.ui.callbacks.CartLayoutFragment

/** Receives the taxonomy loaded for the cart product [name] ([id], [count] in the cart). */
class TaxonomyLoadedCallback(
    private val host: CartLayoutFragment,
    private val name: String,
    private val id: String,
    private val count: String
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        TODO("area: catalogue")
    }
}
