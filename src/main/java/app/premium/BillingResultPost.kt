package app.premium

import android.app.Activity
import app.database.CallbackHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

/**
 * Launches the purchase of [productId] once its product details have arrived (kind 0 or 1), or
 * reports the failure to [errorCallback].
 */
class BillingResultPost(
    val billingResult: BillingResult,
    val productDetailsList: MutableList<ProductDetails>,
    val productId: String,
    val activity: Activity,
    val billingClient: BillingClient,
    val callback: SelectionCallback,
    val errorCallback: CallbackHandler,
    val kind: Int,
) : Runnable {
    override fun run() {
        TODO("area: premium")
    }
}
