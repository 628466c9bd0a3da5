package app.premium

import app.ui.callbacks.ProductDetailsFragment
import app.ui.callbacks.DefaultDataHandler
import app.ui.callbacks.PremiumCheckJob
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.obvomex.baselibrary.webview.AMSWebView
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnFailureListener
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.cache.AndroidEnvelopeCache
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.protocol.SentryId
import io.sentry.util.HintUtils
import io.sentry.util.LazyEvaluator
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Listener shared by several call sites; [kind] selects the work that runs,
 * [source] and [extra] are the captured values it works on.
 */
class PurchaseCallbackDispatcher(
    val kind: Int,
    val source: Any?,
    val extra: Any?,
) : ProductDetailsResponseListener, OnFailureListener, SynchronizationGuard.CriticalSection<Any?>, SwipeRefreshLayout.OnRefreshListener, HintUtils.SentryConsumer<Any?>, Scope.IWithTransaction, ScopeCallback, LazyEvaluator.Evaluator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        when (kind) {
            0 -> {
                val br = billingResult
                val callback = source as ProductInfoCallback
                if (br.responseCode == 0 && productDetailsList.isNotEmpty()) {
                    val productDetails = productDetailsList.first()
                    val title = productDetails.name
                    // For subscriptions, get price from first pricing phase
                    val price =
                        productDetails.subscriptionOfferDetails
                            ?.firstOrNull()
                            ?.pricingPhases
                            ?.pricingPhaseList
                            ?.firstOrNull()
                            ?.formattedPrice
                    // This is a SUBS product
                    Log.d("PremiumAccessHelper", "Found product as SUBS: title=$title, price=$price")
                    callback(title, price, "subs")
                } else {
                    SentryLogcatAdapter.w("PremiumAccessHelper", "Product details not found for productId: ${extra as String} (tried both INAPP and SUBS)")
                    callback(null, null, null)
                }
            }
            else -> {
                if (billingResult.responseCode ==
                    BillingClient.BillingResponseCode.OK
                ) {
                    for (productDetail in productDetailsList) {
                        (source as ProductDetailsFragment).lifecycleScope.launch(
                            block = PremiumCheckJob(source, extra as String, productDetail, null),
                        )
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? =
        when (kind) {
            3 -> {
                val src = source as a0.i_2
                src.c.d(extra as Iterable<Nothing>)
                null
            }
            else -> {
                val src = source as a0.i_2
                for ((key, value) in extra as HashMap<String, Int>) {
                    src.i.n(value.toLong(), X.c.INVALID_PAYLOD, key)
                }
                null
            }
        }

    override fun evaluate(): Any? =
        when (kind) {
            12 -> SentryId.a(source as SentryId, extra as UUID)
            else -> SentryId.c(source as SentryId, extra as String)
        }

    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
        (source as DefaultDataHandler).applyDefaultData(extra as DefaultData)
    }

    override fun accept(transaction: ITransaction?) {
        when (kind) {
            7 -> {
                val src = source as SentryGestureListener
                SentryGestureListener.d(extra as IScope, transaction, src)
            }
            10 -> SentryNavigationListener.c(source as IScope, extra as ITransaction, transaction)
            else -> SentryNavigationListener.a(source as SentryNavigationListener, extra as IScope, transaction)
        }
    }

    override fun run(scope: IScope) {
        when (kind) {
            8 -> {
                val src = source as SentryGestureListener
                SentryGestureListener.a(scope, extra as ITransaction, src)
            }
            else -> SentryFragmentLifecycleCallbacks.b(source as SentryFragmentLifecycleCallbacks, extra as Fragment, scope)
        }
    }

    override fun accept(hint: Any?) {
        AndroidEnvelopeCache.e(source as AndroidEnvelopeCache, extra as SentryAndroidOptions, hint as AnrV2Integration.AnrV2Hint)
    }

    override fun onRefresh() {
        AMSWebView.onSwipeRefresh(source as AMSWebView, extra as SwipeRefreshLayout)
    }
}
