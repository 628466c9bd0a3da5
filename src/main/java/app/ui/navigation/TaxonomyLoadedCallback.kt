/*
 * Acts as the completion handler of a category-children load, choosing the next screen from the
 * result alone: a Success whose list is non-empty opens CategoriesFragment, and every other result
 * starts PurchaseFlowAction.
 */
package app.ui.navigation

import android.os.Bundle
import app.premium.PurchaseFlowAction
import app.ui.callbacks.CartLayoutFragment
import app.ui.callbacks.CategoriesFragment
import app.ui.callbacks.DashboardRepository
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.blogCategories.BlogCategories

/**
 * Receives the child categories loaded for the product category [name] ([id], holding [count]
 * products): a category with children opens them, any other its products.
 */
class TaxonomyLoadedCallback(
    private val host: CartLayoutFragment,
    private val name: String,
    private val id: String,
    private val count: String
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A result arriving after the fragment has been detached is dropped, so nothing opens on a
        // fragment that is gone.
        if (!host.isAdded) return
        // A Failure, any non-Resource value and an empty list all take the else branch.
        if (result is Resource.Success<*> && (result.value as BlogCategories).isNotEmpty()) {
            host.openFragment(CategoriesFragment().apply {
                arguments = Bundle().apply {
                    putString("categories", this@TaxonomyLoadedCallback.id)
                    putString("category_title", this@TaxonomyLoadedCallback.name)
                    DashboardRepository.addTaxonomyArgs(this, "product_cat", "product_cat", "product", "taxonomy")
                }
            })
        } else {
            PurchaseFlowAction(host, name, id, count).invoke()
        }
    }
}
