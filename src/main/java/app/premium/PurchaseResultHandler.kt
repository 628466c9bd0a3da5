package app.premium

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.material.AttributeResolver
import app.material.ColorStateLists
import app.util.ProductLookup
import com.android.billingclient.api.Purchase
import com.obvomex.baselibrary.utils.CommonUtils
import com.diystoreiq.app.interfaces.PurchaseCallback
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.google.android.material.R
import com.google.android.material.datepicker.MaterialCalendar
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref

/**
 * Holds either the MaterialCalendar item styles and range fill paint, or the state needed
 * to react to a premium purchase, depending on which constructor was used.
 */
class PurchaseResultHandler : PurchaseCallback {
    /**
     * These fields also carry purchase state when the purchase constructor is used, so their names
     * only describe the calendar case.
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
        // onPurchaseCompleted and the kind 0 DispatchTask depend on this field-to-argument
        // mapping.
        daySelectedStyle = productIdRef
        yearStyle = moduleType
        yearSelectedStyle = defaultData
        dayTodayStyle = flowHandleRef
        yearTodayStyle = fragment
        dayInvalidStyle = activity
        rangeFillPaint = onPurchased
        dayStyle = lookupSource
    }

    /**
     * An instance built here fails the casts in onPurchaseCompleted, so it only serves as calendar
     * styles.
     */
    constructor(context: Context) {
        val a = context.obtainStyledAttributes(
            AttributeResolver.resolve(
                context,
                R.attr.materialCalendarStyle,
                MaterialCalendar::class.java.canonicalName
            ).data,
            R.styleable.MaterialCalendar
        )
        // getResourceId yields 0 when the attribute is not set in the theme.
        dayStyle = com.google.android.material.datepicker.c.a(
            context, a.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0)
        )
        dayInvalidStyle = com.google.android.material.datepicker.c.a(
            context, a.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0)
        )
        daySelectedStyle = com.google.android.material.datepicker.c.a(
            context, a.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0)
        )
        dayTodayStyle = com.google.android.material.datepicker.c.a(
            context, a.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0)
        )
        val rangeFillColorList = ColorStateLists.getColorStateList(
            context, a, R.styleable.MaterialCalendar_rangeFillColor
        )
        yearStyle = com.google.android.material.datepicker.c.a(
            context, a.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0)
        )
        yearSelectedStyle = com.google.android.material.datepicker.c.a(
            context, a.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0)
        )
        yearTodayStyle = com.google.android.material.datepicker.c.a(
            context, a.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0)
        )
        val rangeFillPaint = Paint()
        this.rangeFillPaint = rangeFillPaint
        // The fill paint uses only the default color of the state list.
        rangeFillPaint.color = rangeFillColorList.defaultColor
        // Recycled after every read, since the TypedArray must not be used once recycled.
        a.recycle()
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        // Only a b() value of 1 is handled; any other value does nothing.
        if (purchase.b() == 1) {
            // A blank or whitespace-only stored id counts as absent so the looked-up id is used.
            val modulePurchasedData = ((daySelectedStyle as Ref.ObjectRef<*>).element as String?)?.trim()?.takeIf { it.isNotEmpty() }
            val moduleType = yearStyle as String?
            val lookedUpProductId = ProductLookup.productIdFor(moduleType, yearSelectedStyle as DefaultData?, dayStyle)
                ?.trim()?.takeIf { it.isNotEmpty() }
            // The stored id wins over the lookup; stored " " with lookup "pro" expects "pro".
            val expectedProductId = modulePurchasedData ?: lookedUpProductId
            val fragment = yearTodayStyle as Fragment
            // Matching trims and ignores case, so " PRO " matches "pro"; a null expected id always
            // takes the mismatch path.
            if (expectedProductId != null && purchase.a().any { it.trim().equals(expectedProductId, ignoreCase = true) }) {
                Log.d("PremiumAccessHelper", "Purchase successful for module type: $moduleType")
                CommonUtils.showLogs("[IAP Feature] Purchase successful for module type: $moduleType")
                // Posted to the main looper so the fragment checks and navigation run on the main
                // thread.
                Handler(Looper.getMainLooper()).post(DispatchTask(dayTodayStyle, fragment, dayInvalidStyle, rangeFillPaint, 0))
            } else {
                SentryLogcatAdapter.w("PremiumAccessHelper",
                    "Purchase received but product doesn't match. expected=$expectedProductId, purchased=${purchase.a()}")
                Handler(Looper.getMainLooper()).post(FragmentRunnable(fragment, 0))
            }
        }
    }

    override fun onPurchasePending(purchase: Purchase) {
        Log.d("PremiumAccessHelper", "Purchase pending \u2014 clearing purchase button loading")
        // A pending purchase only resets the loading state; no navigation happens.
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
