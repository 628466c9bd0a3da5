package com.diystoreiq.app

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingSetupListener
import app.billing.PurchaseUpdateListener
import app.handlers.SentryLambdas
import app.premium.CurrentActivityReleaseObserver
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryPurchasesParams
import com.diystoreiq.app.interfaces.PurchaseCallback
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import kotlin.jvm.internal.Ref

/** The application class, as the manifest names it. It owns the Play Billing client. */
class BaseApplication : Application() {

    /** Receives the result of the purchase flow in progress. */
    var callback: PurchaseCallback? = null

    /** The activity on screen; cleared when it is destroyed. */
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

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()
        instance = this
        val environment = Ref.ObjectRef<String>()
        environment.element =
            if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "development" else "production"
        try {
            SentryAndroid.init(this, SentryLambdas(environment, 0) as Sentry.OptionsConfiguration<SentryAndroidOptions>)
        } catch (e: IllegalArgumentException) {
            // A DSN that is not a real one leaves crash reporting off; start-up goes on.
            Log.w("BaseApplication", "Crash reporting off: ${e.message}")
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(CurrentActivityReleaseObserver(this@BaseApplication, 0))
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        billingClient.startConnection(BillingSetupListener(this, 0))
    }

    companion object {
        /** The running application, for code that has no context of its own. */
        lateinit var instance: BaseApplication
            private set

        /** Called once the billing client has connected. */
        @JvmStatic
        fun onBillingConnected(app: BaseApplication) {
            // The purchases owned on Google Play are synchronised once connected.
            app.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                PurchaseUpdateListener(app)
            )
        }
    }
}
