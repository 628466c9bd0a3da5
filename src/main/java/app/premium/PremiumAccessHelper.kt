package app.premium

import android.app.Activity
import app.database.CallbackHandler
import com.android.billingclient.api.BillingClient

/** The premium-feature gate and purchase launcher. */
object PremiumAccessHelper {
    /** True while an access check runs, so a second one is not started. */
    var isCheckInProgress = false

    /** Ends the loading state of the purchase button. */
    fun clearPurchaseLoading() {
        TODO("area: premium")
    }

    /** Starts the Play purchase of [moduleType]'s product; failures go to [errorCallback]. */
    fun launchPurchase(
        activity: Activity,
        billingClient: BillingClient,
        moduleType: String,
        callback: SelectionCallback,
        errorCallback: CallbackHandler,
    ) {
        TODO("area: premium")
    }
}
