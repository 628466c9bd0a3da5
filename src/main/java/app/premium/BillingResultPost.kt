/*
 * Handles the answer to a product-details query and starts the Google Play billing flow for the
 * product found. When the lookup finds nothing, kind 0 (the one-time product lookup) retries the
 * same id as a subscription. That retry is handed to a BillingResultPoster built with kind 1, so a
 * second miss ends at the error callback instead of looping.
 */
package app.premium

import android.app.Activity
import app.database.CallbackHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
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
        // Only the first entry is used, so an empty list counts as not found even when the
        // response code is OK.
        val productDetails = productDetailsList.firstOrNull()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetails != null) {
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
            // A subscription purchase needs an offer token, and the first offer is taken. One-time
            // products have no subscription offers, so no token is set for them.
            productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
            val result = billingClient.launchBillingFlow(
                activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
            )
            // Only a failure to start the flow is reported here, with Play's debug message; on OK
            // nothing more happens in this method.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                errorCallback.invoke(result.debugMessage)
            }
        } else if (kind == 0) {
            // Not found as a one-time product: it may be a subscription.
            billingClient.queryProductDetailsAsync(
                PremiumAccessHelper.productQuery(productId, BillingClient.ProductType.SUBS),
                BillingResultPoster(productId, activity, billingClient, callback, errorCallback, 1)
            )
        } else {
            // Reached when the subscription lookup also failed or came back empty, or whenever
            // kind is not 0.
            errorCallback.invoke("Product not found: $productId")
        }
    }
}
