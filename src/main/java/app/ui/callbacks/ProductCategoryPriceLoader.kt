package app.ui.callbacks

import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports to [callback] whether [details] is the product [productId] of the product category: the details
 * on a match, null otherwise.
 */
class ProductCategoryPriceLoader(
    private val productId: String,
    private val details: ProductDetails,
    private val callback: ProductPriceCallback,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (productId == details.productId) {
            callback(Pair(true, details))
        } else {
            callback(Pair(false, null))
        }
    }
}
