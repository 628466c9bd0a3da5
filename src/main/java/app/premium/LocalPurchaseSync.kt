package app.premium

import android.content.Context
import com.android.billingclient.api.BillingClient

/** Synchronises the Play purchases with the locally stored IAP orders. */
object LocalPurchaseSync {
    suspend fun sync(context: Context, billingClient: BillingClient) {
        TODO("area: premium")
    }
}
