/*
 * Checks whether a product has been bought and reports the outcome as one PurchaseCheckResult, in
 * two steps chosen by kind. Kind 1 takes the billing setup result and, if setup succeeded, queries
 * in-app purchases, handing the ids and callback on to a BillingCallback. Kind 0 takes the
 * purchase list and decides between granted, pending and missing access. Kind 3 forwards four
 * strings and a FormSubmitInterface to FormSubmitInterface.handleFormSubmit. Each secondary
 * constructor fixes kind and places its arguments into the shared untyped fields, so run's casts
 * depend on which constructor built the instance.
 */
package app.premium

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.obvomex.baselibrary.webview.FormSubmitInterface
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Runnable shared by several call sites; [kind] selects the work that runs and the
 * other values are the captured arguments it works on.
 */
class PurchaseCheckTask(
    val result: Any?,
    val productId: Any?,
    val featureId: Any?,
    val items: Any?,
    val callback: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Kind 1 stores the billing client in items, where run reads it back after a successful setup.
     */
    constructor(
        result: BillingResult,
        billingClient: BillingClient,
        productId: String,
        featureId: String,
        callback: (PurchaseCheckResult) -> Unit,
    ) : this(result, productId, featureId, billingClient, callback, 1)

    /**
     * Kind 0 stores the purchase list in items; productId is matched against each purchase's
     * product list.
     */
    constructor(
        result: BillingResult,
        productId: String,
        featureId: String,
        purchases: List<Purchase>,
        callback: (PurchaseCheckResult) -> Unit,
    ) : this(result, productId, featureId, purchases, callback, 0)

    /**
     * Kind 3 reorders its arguments: the interface goes to result, and first, second, third and
     * fourth fill productId, featureId, items and callback, which restores the order run passes
     * them to handleFormSubmit.
     */
    constructor(
        first: String,
        second: String,
        formSubmitInterface: FormSubmitInterface,
        third: String,
        fourth: String,
    ) : this(formSubmitInterface, first, second, third, fourth, 3)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val billingResult = result as BillingResult
                val featureId = featureId as String
                val callback = callback as ((PurchaseCheckResult) -> Unit)
                // Every path through kind 0 invokes the callback exactly once: granted, pending,
                // premium-required or query-error.
                if (billingResult.responseCode ==
                    BillingClient.BillingResponseCode.OK
                ) {
                    Log.d("PremiumAccessHelper", "=== Purchase Query Debug ===")
                    Log.d("PremiumAccessHelper", "Looking for product: ${productId as String}")
                    Log.d("PremiumAccessHelper", "Feature ID: $featureId")
                    Log.d("PremiumAccessHelper", "Total purchases returned: ${(items as List<Purchase>).size}")
                    // Log all purchases for debugging
                    (items as List<Purchase>).forEachIndexed {
                            // Only the first 20 characters of each token reach the log, followed
                            // by an ellipsis.
                            index,
                            purchase,
                        ->
                        Log.d(
                            "PremiumAccessHelper",
                            "Purchase[$index]: Products=${purchase.products}, State=${purchase.purchaseState}, Acknowledged=${purchase.isAcknowledged}, PurchaseToken=${purchase.purchaseToken.take(20)}...",
                        )
                    }
                    // A purchase matches when productId is any one of its products, so a
                    // multi-product purchase counts for each of them.
                    val matchingPurchases =
                        (items as List<Purchase>).filter {
                            purchase ->
                            purchase.products.contains(productId as String)
                        }
                    Log.d("PremiumAccessHelper", "Matching purchases for ${productId as String}: ${matchingPurchases.size}")
                    // Access needs both PURCHASED state and acknowledgement. For example, a
                    // PURCHASED but unacknowledged purchase is not valid here and, not being
                    // PENDING either, ends in the premium-required error below.
                    val validPurchases =
                        matchingPurchases.filter { purchase ->
                            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                purchase.isAcknowledged
                        }
                    val hasValidPurchase = validPurchases.isNotEmpty()
                    if (hasValidPurchase) {
                        validPurchases.forEach { purchase ->
                            Log.d(
                                "PremiumAccessHelper",
                                "\u2705 Valid purchase found: Products=${purchase.products}, State=${purchase.purchaseState}, Acknowledged=${purchase.isAcknowledged}",
                            )
                        }
                        // One grant is sent however many valid purchases match, with the source
                        // given as the fixed text "Google Play".
                        callback.invoke(PurchaseCheckResult.PurchaseGranted(featureId, "Google Play"))
                    } else {
                        // Check if there's a pending purchase (user needs to approve)
                        val pendingPurchases =
                            matchingPurchases.filter { purchase ->
                                purchase.purchaseState ==
                                    Purchase.PurchaseState.PENDING
                            }
                        // Pending is checked only when nothing valid matched, so a valid purchase
                        // alongside a pending one still grants access.
                        if (pendingPurchases.isNotEmpty()) {
                            pendingPurchases.forEach { purchase ->
                                Log.d(
                                    "PremiumAccessHelper",
                                    "\u23f3 Purchase pending approval: Products=${purchase.products}, State=${purchase.purchaseState}",
                                )
                            }
                            // Show error message for pending purchase
                            callback.invoke(
                                PurchaseCheckResult.ErrorState(
                                    featureId,
                                    "Purchase pending approval. Please wait for approval to complete.",
                                ),
                            )
                        } else {
                            // Check if there's a purchase but it's not valid (e.g., refunded, not acknowledged)
                            if (matchingPurchases.isNotEmpty()) {
                                // Matching purchases that are neither valid nor pending are logged
                                // as warnings through Sentry's logcat adapter. The outcome is the
                                // same premium-required error as having no match at all.
                                matchingPurchases.forEach { purchase ->
                                    SentryLogcatAdapter.w(
                                        "PremiumAccessHelper",
                                        "\u26a0\ufe0f Purchase found but not valid - " +
                                            "Products=${purchase.products}, State=${purchase.purchaseState}, Acknowledged=${purchase.isAcknowledged}",
                                    )
                                    SentryLogcatAdapter.w("PremiumAccessHelper", "   This purchase may be refunded or not acknowledged")
                                }
                            } else {
                                Log.d("PremiumAccessHelper", "No matching purchases found for: ${productId as String}")
                            }
                            Log.d("PremiumAccessHelper", "Premium access required for $featureId")
                            // The receiver gets the same message whether no purchase matched or a
                            // matching one was invalid.
                            callback.invoke(
                                PurchaseCheckResult.ErrorState(
                                    featureId,
                                    "Premium access required, show screen",
                                ),
                            )
                        }
                    }
                } else {
                    // A failed query is logged with its debug message and response code and
                    // reported with featureId only; no purchase list is inspected.
                    SentryLogcatAdapter.e(
                        "PremiumAccessHelper",
                        "Query purchases failed: ${billingResult.debugMessage}",
                    )
                    SentryLogcatAdapter.e(
                        "PremiumAccessHelper",
                        "Response code: ${billingResult.responseCode}",
                    )
                    callback.invoke(
                        PurchaseCheckResult.ErrorState(
                            featureId,
                            "Error in purchase found",
                        ),
                    )
                }
            }
            1 -> {
                val billingResult = result as BillingResult
                val featureId = featureId as String
                val callback = callback as ((PurchaseCheckResult) -> Unit)
                // Only a successful setup leads to the query; otherwise the callback gets the
                // billing-not-found error directly.
                if (billingResult.responseCode ==
                    BillingClient.BillingResponseCode.OK
                ) {
                    val billingClient = items as BillingClient
                    val productId = productId as String
                    // The query is limited to in-app products. The callback is not invoked here
                    // but passed on to BillingCallback with kind 0.
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                        BillingCallback(productId, featureId, 0, callback),
                    )
                } else {
                    SentryLogcatAdapter.e(
                        "PremiumAccessHelper",
                        "Billing setup failed: ${billingResult.debugMessage}",
                    )
                    callback.invoke(
                        PurchaseCheckResult.ErrorState(
                            featureId,
                            "Billing is not found",
                        ),
                    )
                }
            }
            3 -> {
                // This branch only forwards; its casts require the instance to come from the
                // five-argument string constructor.
                FormSubmitInterface.handleFormSubmit(
                    productId as String,
                    featureId as String,
                    result as FormSubmitInterface,
                    items as String,
                    callback as String,
                )
            }
        }
    }
}
