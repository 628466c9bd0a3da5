package com.diystoreiq.app

import android.app.Activity
import android.app.Application
import app.billing.PurchaseUpdateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.diystoreiq.app.interfaces.PurchaseCallback

/** The application class, as the manifest names it. It owns the Play Billing client. */
class BaseApplication : Application() {

    /** Receives the result of the purchase flow in progress. */
    var callback: PurchaseCallback? = null

    var currentActivity: Activity? = null

    /** Built on first use; purchase updates go to [PurchaseUpdateListener]. */
    @get:JvmName("requireBillingClient")
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(this)
            .setListener(PurchaseUpdateListener(this))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    fun getBillingClient(): BillingClient? = billingClient

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** The running application, for code that has no context of its own. */
        lateinit var instance: BaseApplication
            private set

        /** Called once the billing client has connected. */
        @JvmStatic
        fun onBillingConnected(app: BaseApplication) {
            TODO("area: premium")
        }
    }
}
