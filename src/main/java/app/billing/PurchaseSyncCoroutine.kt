/*
 * Runs the local purchase sync on the application's billing client, logging any Exception instead
 * of letting it propagate.
 */
package app.billing

import android.util.Log
import app.premium.LocalPurchaseSync
import com.diystoreiq.app.BaseApplication

suspend fun PurchaseSyncCoroutine(application: BaseApplication) {
    try {
        LocalPurchaseSync.sync(application, application.billingClient)
    } catch (e: Exception) {
        Log.e("BillingClient", "Local IAP sync failed", e)
    }
}
