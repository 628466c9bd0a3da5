package app.ui.callbacks

import com.android.billingclient.api.ProductDetails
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
        // Nothing starts this check (PurchaseCallbackDispatcher kind 1 has no caller): left empty.
    }
}
