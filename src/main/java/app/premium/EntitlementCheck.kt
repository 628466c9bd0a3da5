/*
 * Asks the backend whether a purchase token grants access to a product and reports the answer as
 * an EntitlementState through the callback. Each call builds a fresh API client and repository and
 * runs the check through AppRepository.execute. A Success response is mapped by its purchase flag
 * and verification status, while failures and other results become NotPurchased. Every outcome is
 * posted to the main looper, including a thrown exception, so the callback always runs on the main
 * thread.
 */
package app.premium

import app.repository.EntitlementRepository
import base.AppRepository

import android.os.Handler
import android.os.Looper

import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.iap.IAPCheckProductPurchaseResponse

import io.sentry.android.core.SentryLogcatAdapter

suspend fun entitlementCheck(purchaseToken: String,productId: String,callback: ResultCallback) {
    try {
        val apiService = RemoteDataSource().buildApi(ApiInterface::class.java)
        val checkPurchaseRepository = EntitlementRepository(apiService, null, null)

        val result = AppRepository.execute {
            checkPurchaseRepository.checkPurchase(purchaseToken, productId)
        }

        // Map to EntitlementState kai dwse callback
        val state: EntitlementState = when (result) {
          is Resource.Success -> {
            // result.value is Any? opote kane cast
            val response = result.value as? IAPCheckProductPurchaseResponse

            // Order matters here: is_purchased true wins even when purchase_info is also present.
            // A null response or null data falls through to NotPurchased.
            when {
              // is_purchased true -> full/purchased access
              response?.data?.is_purchased == true -> EntitlementState.Purchased

              // purchase_info yparxei -> elegxos verification_status
              response?.data?.purchase_info != null -> {
                // Trimming and lowercasing make " Unverified " count as unverified. Any other
                // status, including null, gives Invalid.
                val status = response.data?.purchase_info?.verification_status?.trim()?.lowercase()

                when (status) {
                  "unverified" -> EntitlementState.Unverified
                  else -> EntitlementState.Invalid
                }
              }
              else -> EntitlementState.NotPurchased
            }
          }
          is Resource.Failure -> {
            SentryLogcatAdapter.e(
              "PremiumAccessHelper",
              "check-product-purchase failed: code=${result.errorCode}, message=${result.errorBody?.message}"
            )
            // A backend failure is logged but reported as not purchased, not as an Error state.
            EntitlementState.NotPurchased
          }
          else -> EntitlementState.NotPurchased
        }

        Handler(Looper.getMainLooper()).post {
            callback.invoke(state)
        }

    } catch (e: Exception) {
        SentryLogcatAdapter.e("PremiumAccessHelper", "Exception in backend entitlement check: ${e.message}", e)
        Handler(Looper.getMainLooper()).post {
            callback.invoke(EntitlementState.Error("Backend validation failed"))
        }
    }
}
