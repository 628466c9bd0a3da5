/*
 * Receives a purchases query response and moves its handling to the main thread by posting a
 * RestorePurchasesTask. The task carries the fresh list, the captured purchases list, the counter
 * and the callback.
 */
package app.premium

import app.ui.callbacks.PurchaseResultCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Posts purchase query results to the main thread; [kind] selects the posted variant.
 */
class PurchasesResultPoster(val purchases: ArrayList<Purchase>, val state: kotlin.jvm.internal.Ref.IntRef, val callback: PurchaseResultCallback, val kind: Int) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>,
    ) {
        // The parameter purchases is the list just returned, while this.purchases is the one
        // captured at construction. kind 0 posts variant 0 and every other kind posts variant 1.
        when (kind) {
            0 -> android.os.Handler(
                android.os.Looper.getMainLooper(),
            ).post(
                RestorePurchasesTask(
                    billingResult,
                    purchases,
                    this.purchases,
                    state,
                    callback,
                    0,
                ),
            )
            else -> android.os.Handler(
                android.os.Looper.getMainLooper(),
            ).post(
                RestorePurchasesTask(
                    billingResult,
                    purchases,
                    this.purchases,
                    state,
                    callback,
                    1,
                ),
            )
        }
    }
}
