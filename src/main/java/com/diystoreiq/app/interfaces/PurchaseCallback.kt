package com.diystoreiq.app.interfaces

import com.android.billingclient.api.Purchase

/** Receives the results of a Play purchase flow; held in `BaseApplication.callback`. */
interface PurchaseCallback {
    fun onPurchaseCompleted(purchase: Purchase)

    fun onPurchasePending(purchase: Purchase)

    fun onPurchaseCancelled()

    fun onBillingFailed()
}
