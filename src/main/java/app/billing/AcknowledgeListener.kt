/*
 * Handles the Play Billing response to one purchase acknowledgement, in a mode chosen by which
 * secondary constructor built it. Mode 0 comes from the purchase-query sync path and only logs and
 * records the purchase. Mode 1 comes from a live purchase flow and also notifies the application's
 * UI callback. Every branch records the purchase through ApiRequestHelper, whether or not the
 * acknowledgement succeeded.
 */
package app.billing

import app.premium.ApiRequestHelper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.diystoreiq.app.BaseApplication

class AcknowledgeListener private constructor(
    private val mode: Int,
    private val application: BaseApplication,
    private val purchase: Purchase
) : AcknowledgePurchaseResponseListener {

    /**
     * Only the argument order tells the two constructors apart: purchase first gives mode 0, and
     * application first gives mode 1, so swapping the arguments silently changes the behaviour.
     */
    constructor(purchase: Purchase, application: BaseApplication) :
            this(0, application, purchase)

    constructor(application: BaseApplication, purchase: Purchase) :
            this(1, application, purchase)

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val application = application
        val purchase = this.purchase
        // Any mode other than 0 falls into the UI branch.
        when (mode) {
            0 -> {
                // Sync mode: record the purchase without a UI callback.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClient", "Acknowledged purchase during sync: ${purchase.products}")
                }
                // Recording happens whatever the response code is, so a failed acknowledgement is
                // still sent to the backend.
                ApiRequestHelper.recordPurchase(application, purchase)
            }
            else -> {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClient", "Success to acknowledge purchase: ${billingResult.responseCode}")
                    application.callback?.onPurchaseCompleted(purchase)
                    // Record the purchase
                    ApiRequestHelper.recordPurchase(application, purchase)
                } else {
                    // The UI is told the purchase completed even on failure, so callers cannot
                    // tell from onPurchaseCompleted alone whether Play accepted the
                    // acknowledgement.
                    Log.e("BillingClient", "Failed to acknowledge purchase: ${billingResult.debugMessage}")
                    // Still record the purchase even if acknowledgement failed
                    application.callback?.onPurchaseCompleted(purchase)
                    ApiRequestHelper.recordPurchase(application, purchase)
                }
            }
        }
    }
}
