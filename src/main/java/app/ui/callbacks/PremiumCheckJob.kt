package app.ui.callbacks

import android.view.View
import com.android.billingclient.api.ProductDetails
import com.diystoreiq.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Premium check and price of the product [productId] on product details. */
class PremiumCheckJob(
    private val fragment: ProductDetailsFragment,
    private val productId: String,
    private val details: ProductDetails,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the requested product is tagged, and only while the screen is shown.
        if (productId != details.productId || !fragment.isReady) return
        val price = details.oneTimePurchaseOfferDetails?.formattedPrice
        fragment.binding.tvPremiumPrice.text = fragment.getString(R.string.premium_price_tag, details.name, price)
        fragment.binding.tvPremiumPrice.visibility = View.VISIBLE
    }
}
