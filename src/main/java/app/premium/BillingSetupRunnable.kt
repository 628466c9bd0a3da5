/*
 * Runs on the main thread once billing setup has finished. Response code 0 (BillingClient OK)
 * starts the purchase with every stored field; any other code logs the debug message and passes it
 * to the error callback.
 */
package app.premium

import android.app.Activity
import app.database.CallbackHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import io.sentry.android.core.SentryLogcatAdapter

class BillingSetupRunnable(
    val billingResult: BillingResult,
    val activity: Activity,
    val billingClient: BillingClient,
    val moduleType: String,
    val selectionCallback: SelectionCallback,
    val errorCallback: CallbackHandler
) : Runnable {
    override fun run() {
        if (billingResult.responseCode == 0) {
            PremiumAccessHelper.launchPurchase(activity, billingClient, moduleType, selectionCallback, errorCallback)
        } else {
            SentryLogcatAdapter.e(
                "PremiumAccessHelper",
                "Billing setup failed: ${billingResult.debugMessage}"
            )
            // The callback gets the raw debug message, so the caller sees the same text that was
            // logged.
            errorCallback.invoke(billingResult.debugMessage)
        }
    }
}
