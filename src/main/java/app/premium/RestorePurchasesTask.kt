/*
 * Two instances, one per product type, share one purchase list and one counter. Whichever runs
 * second reports the combined count, so it does not matter which query returns first.
 */
package app.premium

import android.util.Log
import app.ui.callbacks.PurchaseResultCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

private const val TAG = "PremiumAccessHelper"

/**
 * Handles the result of one purchase query (mode 0: INAPP, otherwise SUBS) during a restore.
 * Once both queries have reported, the total number of restored purchases is passed on.
 */
class RestorePurchasesTask(
    val billingResult: BillingResult,
    val purchases: List<Purchase>?,
    val restoredPurchases: ArrayList<Purchase>,
    val completedQueries: Ref.IntRef,
    val onComplete: PurchaseResultCallback,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Code 0 is BillingResponseCode.OK. A failed query still counts toward completion,
                // so finding 2 INAPP purchases while SUBS fails still ends in onComplete(2).
                if (billingResult.responseCode == 0) {
                    // purchaseState 1 is PURCHASED, so pending purchases are left out of the
                    // restore.
                    val purchased = purchases!!.filter { it.purchaseState == 1 }
                    restoredPurchases.addAll(purchased)
                    Log.d(TAG, "Found ${purchased.size} INAPP purchases")
                } else {
                    androidx.compose.ui.semantics.a_2.y(
                        StringBuilder("Failed to query INAPP purchases: "),
                        billingResult.debugMessage,
                        TAG
                    )
                }
                // Both the INAPP and the SUBS query have finished
                if (++completedQueries.element == 2) {
                    val size = restoredPurchases.size
                    Log.d(TAG, "Restore purchases completed. Total purchases found: $size")
                    // The count is the shared list size after both branches have added theirs: 1
                    // INAPP plus 3 SUBS gives 4.
                    onComplete.invoke(size)
                }
            }

            else -> {
                // Handles the SUBS result the same way as mode 0 and adds to the same shared list
                // and counter.
                if (billingResult.responseCode == 0) {
                    val purchased = purchases!!.filter { it.purchaseState == 1 }
                    restoredPurchases.addAll(purchased)
                    Log.d(TAG, "Found ${purchased.size} SUBS purchases")
                } else {
                    androidx.compose.ui.semantics.a_2.y(
                        StringBuilder("Failed to query SUBS purchases: "),
                        billingResult.debugMessage,
                        TAG
                    )
                }
                // Both the INAPP and the SUBS query have finished
                if (++completedQueries.element == 2) {
                    val size = restoredPurchases.size
                    Log.d(TAG, "Restore purchases completed. Total purchases found: $size")
                    onComplete.invoke(size)
                }
            }
        }
    }
}
