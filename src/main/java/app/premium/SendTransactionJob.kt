package app.premium

import android.util.Log
import app.repository.EntitlementRepository
import com.obvomex.baselibrary.utils.CommonUtils
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.iap.IAPTransactionModel
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.coroutines.cancellation.CancellationException

/** Sends the transaction record to the backend; logs success/failure and throws only on cancellation. */
internal suspend fun sendTransaction(
    orderId: String,
    transaction: IAPTransactionModel,
    accessToken: String
) {
    try {
        // A new data source and API instance are built on every call.
        val remoteDataSource = RemoteDataSource()
        val apiInterface = remoteDataSource.buildApi(ApiInterface::class.java)
        val repository = EntitlementRepository(apiInterface, null, null)

        when (val result = repository.sendIapTransaction(orderId, transaction, accessToken)) {
            is Resource.Success -> {
                Log.d("PremiumAccessHelper", "\u2705 IAP transaction sent to backend successfully")
                CommonUtils.showLogs("[IAP Feature] Transaction sent to backend successfully")
            }

            is Resource.Failure -> {
                // Falls back to a generic message when the error body or its message is null.
                val errorMsg = result.errorBody?.message ?: "Something went wrong"
                SentryLogcatAdapter.e("PremiumAccessHelper", "\u274c Failed to send IAP transaction to backend: $errorMsg")
                CommonUtils.showLogsError(
                    "[IAP Feature] Failed to send transaction: ${result.errorBody?.message ?: "Something went wrong"}"
                )
            }
        }
    } catch (e: Exception) {
        // A cancelled caller's cancellation is passed on. Other exceptions are logged and not
        // rethrown, so the caller cannot tell a failed send from a successful one.
        if (e is CancellationException) throw e
        SentryLogcatAdapter.e("PremiumAccessHelper", "Exception while sending IAP transaction: ${e.message}", e)
        CommonUtils.showLogsError("[IAP Feature] Exception: ${e.message}")
    }
}
