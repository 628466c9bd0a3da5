package app.premium

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/** Synchronises the Play purchases with the locally stored IAP orders. */
object LocalPurchaseSync {
    private const val IAP_ORDERS = "iap_orders"

    /** Keeps the purchase token of each product bought on Google Play; a failed query keeps the old orders. */
    suspend fun sync(context: Context, billingClient: BillingClient) {
        val purchases = suspendCoroutine<List<Purchase>?> { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { result, list ->
                continuation.resume(list.takeIf { result.responseCode == BillingClient.BillingResponseCode.OK })
            }
        } ?: return
        val orders = JSONObject()
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { purchase -> purchase.products.forEach { orders.put(it, purchase.purchaseToken) } }
        prefs(context).edit().putString(IAP_ORDERS, orders.toString()).apply()
    }

    /** The purchase token of the stored order of [productId], or null when there is none. */
    fun purchaseToken(context: Context, productId: String): String? =
        JSONObject(prefs(context).getString(IAP_ORDERS, null) ?: "{}").optString(productId).ifEmpty { null }

    private fun prefs(context: Context) =
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
}
