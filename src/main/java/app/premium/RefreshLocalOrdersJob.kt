package app.premium

import android.content.Context
import com.diystoreiq.app.BaseApplication
import io.sentry.android.core.SentryLogcatAdapter

/** Best-effort refresh of the locally stored IAP orders; failures are logged, never thrown. */
internal suspend fun refreshLocalOrders(context: Context, app: BaseApplication) {
    // Any exception is logged and swallowed so the caller carries on.
    try {
        LocalPurchaseSync.sync(context, app.billingClient)
    } catch (e: Exception) {
        SentryLogcatAdapter.e("PremiumAccessHelper", "Local IAP orders refresh failed", e)
    }
}
