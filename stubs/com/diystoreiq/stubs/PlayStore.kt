// Stand-in for the Google Play store (outside service). Under Robolectric the Play Billing library's
// BillingClient.Builder builds PlayStore.Client instead of binding to the store app
// (robolectric.properties names the shadow). It answers from its own state: the products on sale and
// the purchases made. It is unpaid: nothing is owned, and a launched purchase flow stays open until a
// test's own call completes or cancels it.
package com.diystoreiq.stubs

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

object PlayStore {
    /** A product on sale: its title, formatted price and type ("inapp" or "subs"). */
    data class Product(val title: String, val price: String, val type: String = "inapp")

    /** The products on sale, by product id. */
    val products = mutableMapOf<String, Product>()

    /** The purchases of this Play account. */
    val purchases = mutableListOf<Purchase>()

    /** The product whose purchase flow is on screen, if any. */
    var openFlow: String? = null
        private set

    private var client: Client? = null

    /** Test's call: the user pays in the open purchase flow; the app hears of the new purchase. */
    fun completePurchase(): Purchase {
        val purchase = purchaseMade(checkNotNull(openFlow) { "No purchase flow is open" })
        openFlow = null
        client!!.post { it.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase)) }
        return purchase
    }

    /** Test's call: [productId] was bought outside the app (e.g. on another device), not yet acknowledged. */
    fun purchaseMade(productId: String): Purchase =
        purchase(productId, "GPA.${1000 + purchases.size}", "token-$productId-${purchases.size}", false).also { purchases += it }

    /** Test's call: the user backs out of the open purchase flow. */
    fun cancelPurchase() {
        openFlow = null
        client!!.post { it.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
    }

    /** Test's call: the store drops the app's connection. */
    fun disconnect() {
        client!!.disconnect()
    }

    /** Empties the store for the next test. */
    fun reset() {
        products.clear()
        purchases.clear()
        openFlow = null
    }

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    /**
     * The signature is always empty, whereas purchases from Play carry the store's signature of
     * the JSON.
     */
    private fun purchase(productId: String, orderId: String, token: String, acknowledged: Boolean) = Purchase(
        JSONObject().put("orderId", orderId).put("packageName", "com.diystoreiq.app")
            .put("productIds", JSONArray().put(productId)).put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0).put("purchaseToken", token).put("acknowledged", acknowledged).toString(),
        "",
    )

    private fun details(productId: String, product: Product): ProductDetails {
        val json = JSONObject().put("productId", productId).put("type", product.type)
            .put("title", product.title).put("name", product.title).put("description", product.title)
        // Every offer reports 0 micros in USD whatever its formatted price, while Play's details
        // give the amount and currency matching that price.
        val offer = JSONObject().put("formattedPrice", product.price).put("priceAmountMicros", 0)
            .put("priceCurrencyCode", "USD").put("offerIdToken", "offer-$productId")
        if (product.type == "subs") {
            json.put("subscriptionOfferDetails", JSONArray().put(JSONObject().put("offerIdToken", "offer-$productId")
                .put("basePlanId", "base").put("offerTags", JSONArray())
                .put("pricingPhases", JSONArray().put(offer.put("billingPeriod", "P1M").put("recurrenceMode", 1)))))
        } else {
            json.put("oneTimePurchaseOfferDetails", offer)
        }
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json.toString())
    }

    /** The app's connection to the store; every answer comes on the main thread, as Play's does. */
    class Client(private val listener: PurchasesUpdatedListener) : BillingClient() {
        private var state: BillingClientStateListener? = null
        private var connected = false

        fun post(block: (PurchasesUpdatedListener) -> Unit) {
            Handler(Looper.getMainLooper()).post { block(listener) }
        }

        fun disconnect() {
            connected = false
            state?.let { Handler(Looper.getMainLooper()).post { it.onBillingServiceDisconnected() } }
        }

        override fun startConnection(listener: BillingClientStateListener) {
            client = this
            state = listener
            connected = true
            // Setup always finishes with OK on the next main-looper turn; Play can answer with
            // errors such as billing being unavailable.
            Handler(Looper.getMainLooper()).post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
        }

        override fun isReady() = connected

        /**
         * After `endConnection` this reports DISCONNECTED and never CONNECTING; Play's client
         * reports CLOSED once the connection is ended.
         */
        override fun getConnectionState() = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

        override fun endConnection() {
            connected = false
        }

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            val found = params.zza().map { it as QueryProductDetailsParams.Product }.mapNotNull { wanted ->
                val product = products[wanted.zza()]
                if (product != null && product.type == wanted.zzb()) details(wanted.zza(), product) else null
            }
            answer { listener.onProductDetailsResponse(it, found.toMutableList()) }
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            val owned = purchases.filter { products[it.products.first()]?.type == params.zza() }
            answer { listener.onQueryPurchasesResponse(it, owned.toMutableList()) }
        }

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
            val productId = (params.zzh().first() as BillingFlowParams.ProductDetailsParams).zza().productId
            return when {
                productId !in products -> result(BillingResponseCode.ITEM_UNAVAILABLE, "Item unavailable")
                purchases.any { productId in it.products } -> result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned")
                else -> result(BillingResponseCode.OK).also { openFlow = productId }
            }
        }

        /**
         * The purchase is marked acknowledged even while disconnected, and a token matching no
         * purchase still answers OK; Play acknowledges nothing and answers with an error in those
         * cases.
         */
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            val index = purchases.indexOfFirst { it.purchaseToken == params.purchaseToken }
            if (index >= 0) {
                val old = purchases[index]
                purchases[index] = purchase(old.products.first(), old.orderId!!, old.purchaseToken, true)
            }
            answer { listener.onAcknowledgePurchaseResponse(it) }
        }

        /** Answers on the main thread: OK while connected, else "service disconnected". */
        private fun answer(block: (BillingResult) -> Unit) {
            val result = if (connected) result(BillingResponseCode.OK)
                else result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
            Handler(Looper.getMainLooper()).post { block(result) }
        }

        /**
         * Each call below throws, whereas Play's client returns a result or answers through the
         * listener.
         */
        private fun unsupported(): Nothing = throw UnsupportedOperationException("Not offered by this store")
        override fun isFeatureSupported(feature: String) = unsupported()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener) = unsupported()
        override fun showExternalOfferInformationDialog(a: Activity, l: com.android.billingclient.api.ExternalOfferInformationDialogListener) = unsupported()
        override fun showInAppMessages(a: Activity, p: com.android.billingclient.api.InAppMessageParams, l: com.android.billingclient.api.InAppMessageResponseListener) = unsupported()
        override fun consumeAsync(p: com.android.billingclient.api.ConsumeParams, l: com.android.billingclient.api.ConsumeResponseListener) = unsupported()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener) = unsupported()
        override fun createExternalOfferReportingDetailsAsync(l: com.android.billingclient.api.ExternalOfferReportingDetailsListener) = unsupported()
        override fun getBillingConfigAsync(p: com.android.billingclient.api.GetBillingConfigParams, l: com.android.billingclient.api.BillingConfigResponseListener) = unsupported()
        override fun isAlternativeBillingOnlyAvailableAsync(l: com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener) = unsupported()
        override fun isExternalOfferAvailableAsync(l: com.android.billingclient.api.ExternalOfferAvailabilityListener) = unsupported()
        override fun queryPurchaseHistoryAsync(p: com.android.billingclient.api.QueryPurchaseHistoryParams, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchaseHistoryAsync(t: String, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = unsupported()
        override fun querySkuDetailsAsync(p: com.android.billingclient.api.SkuDetailsParams, l: com.android.billingclient.api.SkuDetailsResponseListener) = unsupported()
    }
}

/** Makes the library's builder build the store stand-in's client, with the app's purchase listener. */
@Implements(BillingClient.Builder::class)
class ShadowBillingClientBuilder {
    @RealObject
    private lateinit var builder: BillingClient.Builder

    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return builder
    }

    @Implementation
    fun build(): BillingClient = PlayStore.Client(checkNotNull(listener) { "No purchase listener" })
}
