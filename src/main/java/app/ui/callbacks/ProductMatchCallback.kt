package app.ui.callbacks

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope

// Reports to the callback whether the loaded product matches the requested id.
class ProductMatchCallback(
    private val productId: String,
    private val productDetails: ProductDetails,
    private val callback: ProductPriceCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The second value is the details on a match and null otherwise, so callers must handle
        // null.
        if (productId == productDetails.productId) {
            callback.invoke(Pair(true, productDetails))
        } else {
            callback.invoke(Pair(false, null))
        }
    }
}
