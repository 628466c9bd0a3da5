/*
 * Routes three listener interfaces through one class. The constructor's kind chooses the branch of
 * the product-details response. The failure and refresh callbacks ignore kind and cast source and
 * extra to one fixed pair of types each. With kind 0, source must be a ProductInfoCallback and
 * extra a product id string. Any other kind expects a ProductDetailsFragment and a string extra. A
 * mismatch between kind and the captured values shows up as a ClassCastException when the callback
 * fires, not at construction.
 */
package app.premium

import app.ui.callbacks.ProductDetailsFragment
import app.ui.callbacks.SplashFragment
import app.ui.callbacks.PremiumCheckJob
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.obvomex.baselibrary.webview.AMSWebView
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.google.android.gms.tasks.OnFailureListener
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.launch

/**
 * Listener shared by several call sites; [kind] selects the work that runs,
 * [source] and [extra] are the captured values it works on.
 */
class PriceAndFontListenerGroup(
    val kind: Int,
    val source: Any?,
    val extra: Any?,
) : ProductDetailsResponseListener, OnFailureListener, SwipeRefreshLayout.OnRefreshListener {
    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        // Only 0 is singled out; every other value of kind, such as 1 or -1, takes the fragment
        // branch.
        when (kind) {
            0 -> {
                val callback = source as ProductInfoCallback
                // An OK response with an empty list goes to the not-found branch, so the callback
                // still fires once, with nulls.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                    // Only the first product is reported; any further products in the list are
                    // ignored.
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
                    // The type is passed as "subs" on every success; price is null when the
                    // product has no offer or no pricing phase.
                    callback(title, price, "subs")
                } else {
                    // extra is cast only on this path, so a null or non-string extra fails here
                    // and nowhere else in this branch.
                    SentryLogcatAdapter.w("PremiumAccessHelper", "Product details not found for productId: ${extra as String} (tried both INAPP and SUBS)")
                    callback(null, null, null)
                }
            }
            else -> {
                // A non-OK result is dropped here without a log or a callback.
                if (billingResult.responseCode ==
                    BillingClient.BillingResponseCode.OK
                ) {
                    // One coroutine is launched in the fragment's lifecycle scope for each
                    // returned product, all with the same extra string; an empty list launches
                    // none.
                    for (productDetail in productDetailsList) {
                        (source as ProductDetailsFragment).lifecycleScope.launch(
                            block = PremiumCheckJob(source, extra as String, productDetail, null),
                        )
                    }
                }
            }
        }
    }

    /**
     * Falls back to the DefaultData held in extra once the stack trace is printed; source must be
     * a SplashFragment.
     */
    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
        (source as SplashFragment).applyDefaultData(extra as DefaultData)
    }

    override fun onRefresh() {
        // Hands the gesture to the web view's static refresh handler along with the layout that
        // raised it.
        AMSWebView.onSwipeRefresh(source as AMSWebView, extra as SwipeRefreshLayout)
    }
}
