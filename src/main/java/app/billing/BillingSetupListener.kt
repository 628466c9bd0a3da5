/*
 * Reacts to billing client connection events and calls BaseApplication.onBillingConnected whenever
 * setup returns OK. A mode 0 listener handles the first connection, and when the service
 * disconnects it starts one reconnect with a mode 1 listener. Mode 1 does nothing on disconnect
 * and does not log setup errors, so the retry chain ends after that single attempt.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.diystoreiq.app.BaseApplication

class BillingSetupListener(
    private val application: BaseApplication,
    private val mode: Int
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (mode) {
            0 -> {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClient", "BillingClient setup finished successfully.")
                    BaseApplication.onBillingConnected(application)
                } else {
                    Log.e("BillingClient", "Error during BillingClient setup: ${billingResult.debugMessage}")
                }
            }

            else -> {
                // A failed reconnect is neither logged nor retried, which leaves the client
                // disconnected.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("BillingClient", "Reconnected successfully.")
                    BaseApplication.onBillingConnected(application)
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Mode 1 matches no branch here, so a second disconnect is ignored.
        when (mode) {
            0 -> { // Reconnect once; the reconnect listener does not retry again
                application.billingClient.startConnection(BillingSetupListener(application, 1))
            }
        }
    }
}
