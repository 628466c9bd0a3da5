package app.premium

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.database.CallbackHandler
import app.ui.callbacks.BillingFlowHandle
import app.ui.callbacks.PurchaseResultCallback
import billing.ProductIdResolver
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The premium-feature gate and purchase launcher. */
object PremiumAccessHelper {
    /** True while an access check runs, so a second one is not started. */
    var isCheckInProgress = false

    /**
     * Runs [onSuccess] when [moduleType] is free or bought (on Google Play and at the backend);
     * otherwise opens the purchase or login screen from [fragment], or shows why access is refused.
     */
    fun checkAccess(
        fragment: Fragment,
        moduleType: String,
        defaultData: DefaultData,
        productSource: Any?,
        isLaunchFlow: Boolean,
        onDismiss: (() -> Unit)?,
        onSuccess: () -> Unit,
    ) {
        val productId = ProductIdResolver.resolveProductId(moduleType, defaultData, productSource)
        if (productId == null) {
            onSuccess()
            return
        }
        if (isCheckInProgress) return
        isCheckInProgress = true
        val activity = fragment.requireActivity()
        val app = activity.application as BaseApplication
        val dialogHolder = Ref.ObjectRef<Any?>()
        val pendingProductHolder = Ref.ObjectRef<Any?>()
        val onError: ErrorDialogCallback = { title, message ->
            clearPurchaseLoading()
            AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show()
        }
        val onResult = ResultHandlerFunction(
            onSuccess, moduleType, defaultData, productSource, isLaunchFlow, dialogHolder,
            onDismiss ?: {}, fragment, onError, pendingProductHolder, activity,
        )
        app.callback = PurchaseResultHandler(
            productSource, pendingProductHolder, moduleType, defaultData, dialogHolder, fragment, activity, onSuccess,
        )
        val onBackendResult: ResultCallback = { state ->
            isCheckInProgress = false
            onResult(
                when (state) {
                    EntitlementState.Purchased -> AccessGranted("Purchased on Google Play and verified")
                    EntitlementState.Unverified, is EntitlementState.Error -> PurchasePending
                    EntitlementState.Invalid, EntitlementState.NotPurchased -> PurchaseMismatch
                }
            )
        }
        checkPlayPurchase(app.billingClient, productId, moduleType) { result ->
            if (result is PurchaseCheckResult.PurchaseGranted) {
                CoroutineScope(Dispatchers.IO).launch {
                    refreshLocalOrders(app, app)
                    val token = LocalPurchaseSync.purchaseToken(app, productId)
                    if (token == null) {
                        Handler(Looper.getMainLooper()).post(TaskRunnable(0, onBackendResult, EntitlementState.NotPurchased))
                    } else {
                        entitlementCheck(token, productId, onBackendResult)
                    }
                }
            } else {
                isCheckInProgress = false
                onResult(if (ApiData.instance.getLoginData(app)?.access_token == null) LoginNeeded else PurchaseRequired)
            }
        }
    }

    /** Asks Google Play, connecting first if needed, whether [productId] is bought and acknowledged. */
    private fun checkPlayPurchase(
        billingClient: BillingClient,
        productId: String,
        featureId: String,
        callback: (PurchaseCheckResult) -> Unit,
    ) {
        if (billingClient.isReady) {
            val connected = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            Handler(Looper.getMainLooper()).post(PurchaseCheckTask(connected, billingClient, productId, featureId, callback))
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            /** Set once this check is answered: a later drop of the store is not this check's. */
            private var answered = false

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                answered = true
                Handler(Looper.getMainLooper())
                    .post(PurchaseCheckTask(billingResult, billingClient, productId, featureId, callback))
            }

            override fun onBillingServiceDisconnected() {
                if (!answered) Handler(Looper.getMainLooper()).post(TaskRunnable(1, callback, featureId))
            }
        })
    }

    /** Ends the loading state of the purchase button. */
    fun clearPurchaseLoading() {
        (BaseApplication.instance.currentActivity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<BillingFlowHandle>()?.forEach { it.showLoading(false) }
    }

    /** Starts the Play purchase of [moduleType]'s product; failures go to [errorCallback]. */
    fun launchPurchase(
        activity: Activity,
        billingClient: BillingClient,
        moduleType: String,
        callback: SelectionCallback,
        errorCallback: CallbackHandler,
    ) {
        billingClient.queryProductDetailsAsync(
            productQuery(moduleType, BillingClient.ProductType.INAPP),
            BillingResultPoster(moduleType, activity, billingClient, callback, errorCallback, 0)
        )
    }

    /** Looks up [productId] as a product of [productType]. */
    fun productQuery(productId: String, productType: String): QueryProductDetailsParams =
        QueryProductDetailsParams.newBuilder().setProductList(
            listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build())
        ).build()

    /**
     * Asks Google Play for the one-time product that unlocks [moduleType], when the shop sells one:
     * [listener] gets its product id and hears the answer (the premium price tags of a screen).
     */
    fun queryModulePrice(fragment: Fragment, moduleType: String, listener: (String) -> ProductDetailsResponseListener) {
        val defaultData = ApiData.instance.getDefaultData(fragment.requireContext())
        val productId = ProductIdResolver.resolveProductId(moduleType, defaultData, null) ?: return
        (fragment.requireActivity().application as BaseApplication).billingClient
            .queryProductDetailsAsync(productQuery(productId, BillingClient.ProductType.INAPP), listener(productId))
    }

    /** Counts the purchases owned on Google Play, one-time and subscriptions, for [onComplete]. */
    fun restorePurchases(billingClient: BillingClient, onComplete: PurchaseResultCallback) {
        val restored = ArrayList<Purchase>()
        val completed = Ref.IntRef()
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            PurchasesResultPoster(restored, completed, onComplete, 0)
        )
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            PurchasesResultPoster(restored, completed, onComplete, 1)
        )
    }
}
