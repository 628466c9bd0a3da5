/*
 * Reacts to purchase outcomes from the billing flow. For a completed purchase in state 1, it works
 * out the expected product id and compares it with the purchase's products. On a match it posts
 * DispatchTask kind 0 to the main looper, which releases the flow handle and runs the purchase
 * callback. On a mismatch it posts FragmentRunnable kind 0. Pending, failed and cancelled outcomes
 * only log and clear the loading state. All purchase state sits in eight untyped fields whose
 * names do not reflect their contents; the constructor sets the mapping.
 */
package app.premium

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import billing.ProductIdResolver
import com.android.billingclient.api.Purchase
import com.obvomex.baselibrary.utils.CommonUtils
import com.diystoreiq.app.interfaces.PurchaseCallback
import com.diystoreiq.app.network.models.defaultData.DefaultData
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref

/**
 * Holds either the MaterialCalendar item styles and range fill paint, or the state needed
 * to react to a premium purchase, depending on which constructor was used.
 */
class PurchaseResultHandler : PurchaseCallback {
    /**
     * Mapping: dayStyle is the lookup source, dayInvalidStyle the activity, daySelectedStyle the
     * product-id ref, dayTodayStyle the flow-handle ref, yearStyle the module type,
     * yearSelectedStyle the DefaultData, yearTodayStyle the fragment and rangeFillPaint the
     * purchase callback.
     */
    val dayStyle: Any?
    val dayInvalidStyle: Any?
    val daySelectedStyle: Any?
    val dayTodayStyle: Any?
    val yearStyle: Any?
    val yearSelectedStyle: Any?
    val yearTodayStyle: Any?
    val rangeFillPaint: Any?

    constructor(
        lookupSource: Any?,
        productIdRef: Ref.ObjectRef<*>?,
        moduleType: String?,
        defaultData: DefaultData?,
        flowHandleRef: Ref.ObjectRef<*>?,
        fragment: Fragment?,
        activity: FragmentActivity?,
        onPurchased: Function0<*>?
    ) {
        daySelectedStyle = productIdRef
        yearStyle = moduleType
        yearSelectedStyle = defaultData
        dayTodayStyle = flowHandleRef
        yearTodayStyle = fragment
        dayInvalidStyle = activity
        rangeFillPaint = onPurchased
        dayStyle = lookupSource
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        // Only purchase state 1 (PURCHASED) is handled; any other value does nothing.
        if (purchase.purchaseState == 1) {
            // The ref is read when the purchase completes, not at construction, so a value set
            // later is still used. Blank text counts as absent: " prem_a " becomes "prem_a", and "
            // " becomes null.
            val modulePurchasedData = ((daySelectedStyle as Ref.ObjectRef<*>).element as String?)?.trim()?.takeIf { it.isNotEmpty() }
            val moduleType = yearStyle as String?
            val lookedUpProductId = ProductIdResolver.resolveProductId(moduleType, yearSelectedStyle as DefaultData?, dayStyle)
                ?.trim()?.takeIf { it.isNotEmpty() }
            // An id from the ref takes priority; the resolved id is only a fallback, although it
            // is computed every time. When both are null the purchase is treated as a mismatch.
            val expectedProductId = modulePurchasedData ?: lookedUpProductId
            // The fragment cast comes before the match check, so a null fragment throws on both
            // paths.
            val fragment = yearTodayStyle as Fragment
            // Each purchased product id is trimmed and compared without regard to case, so "
            // PREM_A" matches expected "prem_a".
            if (expectedProductId != null && purchase.products.any { it.trim().equals(expectedProductId, ignoreCase = true) }) {
                Log.d("PremiumAccessHelper", "Purchase successful for module type: $moduleType")
                CommonUtils.showLogs("[IAP Feature] Purchase successful for module type: $moduleType")
                // The arguments fill DispatchTask's holder, target, host and payload in that
                // order, which is the layout kind 0 expects.
                Handler(Looper.getMainLooper()).post(DispatchTask(dayTodayStyle, fragment, dayInvalidStyle, rangeFillPaint, 0))
            } else {
                SentryLogcatAdapter.w("PremiumAccessHelper",
                    "Purchase received but product doesn't match. expected=$expectedProductId, purchased=${purchase.products}")
                Handler(Looper.getMainLooper()).post(FragmentRunnable(fragment, 0))
            }
        }
    }

    /**
     * A pending purchase only clears the loading state; no navigation or product check happens
     * here.
     */
    override fun onPurchasePending(purchase: Purchase) {
        Log.d("PremiumAccessHelper", "Purchase pending \u2014 clearing purchase button loading")
        PremiumAccessHelper.clearPurchaseLoading()
    }

    override fun onBillingFailed() {
        SentryLogcatAdapter.e("PremiumAccessHelper", "Billing failed")
        CommonUtils.showLogsError("[IAP Feature] Billing failed")
        PremiumAccessHelper.clearPurchaseLoading()
    }

    override fun onPurchaseCancelled() {
        Log.d("PremiumAccessHelper", "Purchase cancelled by user")
        CommonUtils.showLogs("[IAP Feature] Purchase cancelled")
        PremiumAccessHelper.clearPurchaseLoading()
    }

}
