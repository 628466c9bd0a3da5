/*
 * One listener object serves three unrelated callback roles. What first, second and third hold
 * depends on which interface method is called and, for product details, on mode. As a
 * product-details listener it either looks up one product's title and price (mode 1, retrying
 * INAPP as SUBS) or launches a ProductMatchCallback coroutine per returned product in the owning
 * screen's lifecycle scope. As a purchases listener it hands the query result to a
 * PurchaseCheckTask on the main thread. As a SynchronizationGuard critical section it persists an
 * event and schedules work for its transport context.
 */
package app.premium

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.DashboardRepository
import app.ui.callbacks.PremiumCategoryFragment
import app.ui.callbacks.PremiumPageFragment
import app.ui.callbacks.ProductCategoryFragment
import app.ui.callbacks.ProductMatchCallback
import app.ui.callbacks.ProductPriceCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import kotlinx.coroutines.launch
import app.scheduling.EventScheduler

private const val TAG = "PremiumAccessHelper"

/**
 * Only onProductDetailsResponse reads mode; the other two callbacks cast the fields by position
 * whatever mode holds.
 */
class BillingCallback(
    val first: Any?,
    val second: Any?,
    val mode: Int,
    val third: Any?
) : PurchasesResponseListener, ProductDetailsResponseListener,
    SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Reorders its arguments into the primary layout: BillingCallback(2, id, repo, cb) yields
     * first=id, second=repo, mode=2, third=cb.
     */
    constructor(mode: Int, productId: String, second: Any?, third: Any?) :
        this(productId, second, mode, third)

    /**
     * Builds the mode-1 lookup: first is the module type used as product ID, second the
     * title-and-price callback, third the client reused for the SUBS retry.
     */
    constructor(callback: ProductInfoCallback, moduleType: String, billingClient: BillingClient) :
        this(moduleType, callback, 1, billingClient)

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        when (mode) {
            1 -> {
                val callback = second as ProductInfoCallback
                // Only the first entry is used, and its price comes from
                // oneTimePurchaseOfferDetails, which is null for a product with no one-time offer,
                // so the callback can receive a null price.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                    val productDetails = productDetailsList.first()
                    val productTitle = productDetails.name
                    val productPrice = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                    Log.d(TAG, "Found product as INAPP: title=$productTitle, price=$productPrice")
                    // The third argument tells the callback which product type matched.
                    callback.invoke(productTitle, productPrice, "inapp")
                } else {
                    // Not found as INAPP, query it as a subscription
                    val moduleType = first as String
                    // Any non-OK code or an empty list leads here, so a failed query and an ID
                    // unknown as INAPP are retried the same way.
                    val queryProduct = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(moduleType)
                        .setProductType("subs")
                        .build()
                    // The SUBS result goes to PriceAndFontListenerGroup in mode 0 with the same
                    // callback and ID, not back to this listener.
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(listOf(queryProduct))
                        .build()
                    (third as BillingClient).queryProductDetailsAsync(
                        params,
                        PriceAndFontListenerGroup(0, callback, moduleType)
                    )
                }
            }

            // Modes 2 to 4 and the fallback differ only in where the callback and the lifecycle
            // owner sit: modes 2 and 4 and the fallback keep the owner in second and the callback
            // in third, while mode 3 swaps them.
            2 -> {
                val callback = third as ProductPriceCallback
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!productDetailsList.isEmpty()) {
                        // One coroutine per returned product, each given first as the product ID
                        // string and cancelled with the repository's lifecycle.
                        for (productDetails in productDetailsList) {
                            (second as DashboardRepository).lifecycleScope.launch(
                                block = ProductMatchCallback(first as String, productDetails, callback)
                            )
                        }
                    } else {
                        // An OK response with no products reports Pair(false, null), exactly as a
                        // failed query does.
                        callback.invoke(Pair(false, null))
                    }
                } else {
                    callback.invoke(Pair(false, null))
                }
            }

            3 -> {
                val callback = second as ProductPriceCallback
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (productDetailsList.isEmpty()) {
                        callback.invoke(Pair(false, null))
                    } else {
                        for (productDetails in productDetailsList) {
                            (third as PremiumCategoryFragment).lifecycleScope.launch(
                                block = ProductMatchCallback(first as String, productDetails, callback)
                            )
                        }
                    }
                } else {
                    callback.invoke(Pair(false, null))
                }
            }

            4 -> {
                val callback = third as ProductPriceCallback
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!productDetailsList.isEmpty()) {
                        for (productDetails in productDetailsList) {
                            (second as ProductCategoryFragment).lifecycleScope.launch(
                                block = ProductMatchCallback(first as String, productDetails, callback)
                            )
                        }
                    } else {
                        callback.invoke(Pair(false, null))
                    }
                } else {
                    callback.invoke(Pair(false, null))
                }
            }

            else -> {
                // Every mode other than 1 to 4, including 0, lands here and expects a
                // PremiumPageFragment in second.
                val callback = third as ProductPriceCallback
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!productDetailsList.isEmpty()) {
                        for (productDetails in productDetailsList) {
                            (second as PremiumPageFragment).lifecycleScope.launch(
                                block = ProductMatchCallback(first as String, productDetails, callback)
                            )
                        }
                    } else {
                        callback.invoke(Pair(false, null))
                    }
                } else {
                    callback.invoke(Pair(false, null))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // Posting to the main looper moves the work off whatever thread the billing library
        // delivered on; this role needs first and second to be Strings and third a function taking
        // PurchaseCheckResult.
        Handler(Looper.getMainLooper()).post(
            PurchaseCheckTask(
                billingResult,
                first as String,
                second as String,
                purchases,
                third as (PurchaseCheckResult) -> Unit
            )
        )
    }

    /**
     * Runs inside the guard's critical section: first is an EventScheduler, second the
     * TransportContext, third the EventInternal. The event is persisted before work is scheduled
     * for that context, and the method always returns null.
     */
    override fun execute(): Any? {
        val scheduler = first as EventScheduler
        val eventStore: EventStore = scheduler.eventStore
        val transportContext = second as TransportContext
        eventStore.persist(transportContext, third as EventInternal)
        scheduler.workScheduler.schedule(transportContext, 1)
        return null
    }
}
