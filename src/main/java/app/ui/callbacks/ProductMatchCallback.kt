package app.ui.callbacks

import com.android.billingclient.api.l_2
import kotlinx.coroutines.CoroutineScope

// Reports to the callback whether the loaded product matches the requested id.
class ProductMatchCallback(
    private val productId: String,
    private val productDetails: l_2,
    private val callback: PurchaseCallback2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The second value is the details on a match and null otherwise, so callers must handle
        // null.
        if (productId == productDetails.c) {
            callback.invoke(Pair(true, productDetails))
        } else {
            callback.invoke(Pair(false, null))
        }
    }
}
