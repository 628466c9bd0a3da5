/*
 * Each of the four untyped fields is cast by position according to mode, so a caller must supply
 * the types the chosen branch expects. The purchase branch gets the BillingClient from the
 * application and then either launches the purchase at once or connects first through
 * BillingSetupListener, sending every failure to one error handler. The category branch reads sort
 * settings and endpoint URLs from the dashboard's data to fill the new fragment's arguments. The
 * font branch ends splash waiting and hands over the loaded DefaultData.
 */
package app.premium

import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.database.CallbackHandler
import app.ui.callbacks.DashboardRepository
import app.ui.callbacks.SplashFragment
import app.ui.callbacks.FontLoadCallback
import app.ui.callbacks.ProductCategoryFragment
import com.obvomex.baselibrary.utils.CommonUtils
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref
import sorting.SortSettings

private const val TAG = "PremiumAccessHelper"

/**
 * mode 0: starts the purchase flow for a product,
 * mode 1: opens the product list of a category,
 * otherwise: continues app initialization once fonts are loaded.
 */
class PurchaseFlowAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val mode: Int
) : () -> Unit {

    /**
     * Arranges a category action: first=title, second=dashboard, third=categoryId, fourth=count,
     * mode 1.
     */
    constructor(fragment: DashboardRepository, title: String, categoryId: String, count: String) :
        this(title, fragment, categoryId, count, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val moduleType = first as String
                val pendingProductHolder = second as Ref.ObjectRef<Any?>
                val activity = third as FragmentActivity
                val onError = fourth as ErrorDialogCallback
                Log.d(TAG, "Initiating purchase flow for: $moduleType")
                PremiumAccessHelper.isCheckInProgress = false
                // The ID is recorded in the shared holder before validation, so even an empty ID
                // ends up stored there.
                pendingProductHolder.element = moduleType

                // Every failure in this branch passes a short message to this handler, which wraps
                // onError in mode 2.
                val errorHandler = CallbackHandler(onError, 2)
                val purchaseCallback = SelectionCallback(0)

                // Validate product ID
                if (moduleType.isEmpty()) {
                    SentryLogcatAdapter.e(TAG, "Invalid product ID: empty")
                    errorHandler.invoke("Invalid product ID")
                } else {
                    // Get BillingClient from Application context
                    val billingClient =
                        (activity.applicationContext as? BaseApplication)?.billingClient

                    // Null when the application context is not a BaseApplication.
                    if (billingClient == null) {
                        SentryLogcatAdapter.e(TAG, "BillingClient not initialized")
                        errorHandler.invoke("Billing not available")
                    } else if (!billingClient.isReady) {
                        // A client that exists but is not ready is connected, and
                        // BillingSetupListener gets the same activity, ID and callbacks that
                        // launchPurchase would receive.
                        SentryLogcatAdapter.e(
                            TAG, "BillingClient not ready, attempting to reconnect..."
                        )

                        // Connect to BillingClient first
                        billingClient.startConnection(
                            BillingSetupListener(
                                activity,
                                billingClient,
                                moduleType,
                                purchaseCallback,
                                errorHandler
                            )
                        )
                    } else {
                        // A ready client launches at once, with SelectionCallback in mode 0 as the
                        // purchase callback.
                        PremiumAccessHelper.launchPurchase(
                            activity,
                            billingClient,
                            moduleType,
                            purchaseCallback,
                            errorHandler
                        )
                    }
                }
            }

            1 -> {
                val fragment: Fragment = ProductCategoryFragment()
                val apiData = ApiData.instance
                val dashboard = second as DashboardRepository
                val context = dashboard.requireContext()
                // The pair from SortSettings.resolve is read as orderBy first and order second.
                val sortOrder = SortSettings.resolve(apiData.getSettingsData(context))
                val orderBy = sortOrder.first
                val order = sortOrder.second
                val bundle = Bundle()
                val title = first as String
                bundle.putString("productListTitle", title)
                val productUrlBuilder = StringBuilder()
                // product_url starts from the search-products endpoint plus ?category=, and the
                // builder is passed to a_2.t with the category ID, the &category_title= key and
                // the title.
                val searchProductsUrl =
                    dashboard.defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl
                productUrlBuilder.append(searchProductsUrl).append("?category=")
                val categoryId = third as String
                bundle.putString(
                    "product_url",
                    androidx.compose.ui.semantics.a_2.t(
                        productUrlBuilder, categoryId, "&category_title=", title
                    )
                )
                // filter_url starts from an empty builder, which is passed to a_2.t with the
                // attributes endpoint, ?category= and the category ID.
                val filterUrlBuilder = StringBuilder()
                val attributesUrl =
                    dashboard.defaultData.api_version_info?.api_ams_wc_get_product_attributes_and_terms?.apiUrl
                bundle.putString(
                    "filter_url",
                    androidx.compose.ui.semantics.a_2.t(
                        filterUrlBuilder, attributesUrl, "?category=", categoryId
                    )
                )
                bundle.putString("order", order)
                bundle.putString("order_by", orderBy)
                bundle.putBoolean("is_sticky", true)
                // count is passed on unchanged as the string given to the constructor.
                bundle.putString("count", fourth as String)
                DashboardRepository.addTaxonomyArgs(
                    bundle, "product_cat", "product_cat", "product", "taxonomy"
                )
                fragment.arguments = bundle
                // Arguments are attached before the fragment is opened, so they are present when
                // it is created.
                dashboard.openFragment(fragment)
            }

            else -> {
                (first as Handler).removeCallbacks(second as FontLoadCallback)
                // The FontLoadCallback is removed from its handler just before this, so it cannot
                // also run later; after logging, the splash fragment continues with the
                // DefaultData held in fourth.
                CommonUtils.showLogs("[DynamicFontManager] \u2705 Font loading completed - proceeding with app initialization")
                (third as SplashFragment).onDefaultDataLoaded(fourth as DefaultData)
            }
        }
    }
}
