/*
 * Routes Play Billing purchase results to acknowledgement, backend recording through
 * ApiRequestHelper, or the application's optional UI callback. Purchases from a live flow that
 * still need acknowledgement use a mode 1 AcknowledgeListener, which completes and records them
 * once Play answers. Purchase-query results either start the local sync coroutine or acknowledge
 * and record each completed purchase with a mode 0 listener, which skips the UI. The application
 * supplies the shared billingClient and a nullable callback; when the callback is null, outcomes
 * are only logged and recorded.
 */
package app.billing

import app.premium.ApiRequestHelper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.network.ApiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseUpdateListener(private val application: BaseApplication) :
    PurchasesResponseListener,
    PurchasesUpdatedListener {

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Only BILLING_UNAVAILABLE reports onBillingFailed. USER_CANCELED and every other non-OK
        // code end in onPurchaseCancelled, so the UI stops waiting in all of those cases.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null list and an empty list are handled the same way.
                if (purchases != null && purchases.isNotEmpty()) {
                    for (purchase in purchases) {
                        handlePurchase(purchase)
                    }
                } else {
                    // An OK result with an empty list ends the flow; signal cancellation so the UI stops waiting.
                    Log.d(
                        "BillingClient",
                        "PurchasesUpdatedListener OK with empty list; treating as flow end for UI"
                    )
                    application.callback?.onPurchaseCancelled()
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                application.callback?.onPurchaseCancelled()
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                application.callback?.onBillingFailed()
            }

            else -> {
                application.callback?.onPurchaseCancelled()
                Log.e("PurchasesUpdatedListener", "Error: ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Purchases in any state other than the three handled below pass through without a callback.
     */
    private fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                Log.d(
                    "BillingClient",
                    "Purchase completed: Products=${purchase.products}, State=PURCHASED"
                )
                // A purchase that is already acknowledged completes and is recorded at once. An
                // unacknowledged one defers both steps to the AcknowledgeListener, which runs
                // after Play responds.
                if (!purchase.isAcknowledged) {
                    val param = AcknowledgePurchaseParams.newBuilder()
                    val acknowledgePurchaseParams = param.setPurchaseToken(purchase.purchaseToken).build()
                    // Passing the application first selects mode 1, so the listener also fires
                    // onPurchaseCompleted.
                    application.billingClient
                        .acknowledgePurchase(
                            acknowledgePurchaseParams,
                            AcknowledgeListener(application, purchase)
                        )
                } else {
                    application.callback?.onPurchaseCompleted(purchase)
                    ApiRequestHelper.recordPurchase(application, purchase)
                }
            }

            Purchase.PurchaseState.PENDING -> {

                Log.d(
                    "BillingClient",
                    "Purchase pending approval: Products=${purchase.products}, State=PENDING"
                )

                // Pending purchases are neither acknowledged nor recorded here; only the UI is
                // told.
                application.callback?.onPurchasePending(purchase)
            }

            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                Log.w(
                    "BillingClient",
                    "Purchase in unknown state: Products=${purchase.products}, State=UNSPECIFIED_STATE"
                )
                // An unknown state is reported to the UI as a cancellation.
                application.callback?.onPurchaseCancelled()
            }
        }
    }

    /**
     * Handles the result of a purchase query, used to bring the backend in line with purchases the
     * store already holds.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(
                "BillingClient",
                "Syncing purchases to backend. Found ${purchases.size} purchases"
            )

            // When needsSync returns false for the default API data, this path does not walk the
            // purchases list and runs the local sync on an IO coroutine instead. When it returns
            // true, each purchase is handled inline below.
            if (!ApiRequestHelper.needsSync(ApiData.instance.getDefaultData(application))) {
                // A new scope is created for each call and not kept, so the sync runs as
                // fire-and-forget; its errors are only logged inside PurchaseSyncCoroutine.
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        PurchaseSyncCoroutine(application)
                    }
            } else for (purchase in purchases) {

                // Pending and unspecified purchases are skipped here with no callback.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    Log.d(
                        "BillingClient",
                        "Found completed purchase: ${purchase.products}, Acknowledged: ${purchase.isAcknowledged}"
                    )

                    if (!purchase.isAcknowledged) {
                        val param = AcknowledgePurchaseParams.newBuilder()
                        val acknowledgePurchaseParams =
                            param.setPurchaseToken(purchase.purchaseToken).build()

                        // Passing the purchase first selects mode 0, so the purchase is recorded
                        // after Play responds with no UI callback, even if acknowledgement fails.
                        application.billingClient
                            .acknowledgePurchase(
                                acknowledgePurchaseParams,
                                AcknowledgeListener(purchase, application)
                            )
                    } else {
                        ApiRequestHelper.recordPurchase(application, purchase)
                    }
                }
            }
        } else {
            // A failed query neither syncs nor retries anything.
            Log.e(
                "BillingClient",
                "Failed to query purchases for sync: ${billingResult.debugMessage}"
            )
        }
    }

}
