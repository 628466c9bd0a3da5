/*
 * Chooses a path by the caseCode fixed at construction. Code 0 reads the three arguments as
 * strings and starts a taxonomy load on a CartLayoutFragment host. Every other code reads them as
 * a created order plus two flags and opens the next screen from a CartFragment host. The host is
 * cast to match the code, so a code paired with the wrong host type throws ClassCastException. The
 * result is always Unit.
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.base.BaseHost
import app.ui.navigation.TaxonomyLoadedCallback
import com.diystoreiq.app.network.models.order.CreateOrderResponse

/**
 * Case 0: loads the product category taxonomy for a product line.
 * Other cases: after an order is created, opens the payment page
 * or one of the order result pages.
 */
class CartOrderCallback(
    private val host: BaseHost,
    private val caseCode: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseCode) {
    0 -> {
        // All three arguments must be non-null Strings, or the casts throw.
        val productId = p1 as String
        val productName = p2 as String
        val count = p3 as String

        val cartHost = host as CartLayoutFragment
        // toLongOrNull passes null when the id is not numeric, for example "12a". The name, id and
        // count go to TaxonomyLoadedCallback for when the load completes.
        cartHost.loadTaxonomy(
            "product_cat",
            "product_cat",
            "product",
            "taxonomy",
            productId.toLongOrNull(),
            TaxonomyLoadedCallback(cartHost, productName, productId, count)
        )

        Unit
    }

    else -> {
        val order = p1 as CreateOrderResponse
        val isRapyd = p2 as Boolean
        val isMobile = p3 as Boolean

        // After this cast, host is smart-cast to CartFragment for openFragment and orderViewModel
        // below.
        host as CartFragment
        if (isRapyd) {
            val fragment: Fragment = PaymentHost()
            val bundle = Bundle()
            // The checkout payment url wins. payment_url is used only when that url is null or "".
            if (!order.order_checkout_payment_url.isNullOrEmpty()) {
                bundle.putString("payment_url", order.order_checkout_payment_url)
            } else {
                bundle.putString("payment_url", order.payment_url)
            }
            bundle.putString("order_id", order.id.toString())
            bundle.putBoolean("from_my_order", true)
            fragment.arguments = bundle
            host.openFragment(fragment)
        } else {
            // The order is published to the view model before either result page is opened.
            host.orderViewModel.order.value = order

            if (isMobile) {
                host.openFragment(MobileOrderResultFragment())
            } else {
                // Only the non-mobile result page gets arguments, with is_iap set to false.
                host.openFragment(OrderResultFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_iap", false)
                    }
                })
            }
        }
        Unit
    }
}
}
