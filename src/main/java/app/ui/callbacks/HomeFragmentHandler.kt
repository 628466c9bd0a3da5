/*
 * Turns a single callback function into many handlers for the home screen. Each instance is built
 * with a fragment and a case index, and invoke sends its one argument to the branch that index
 * picks. The branches show toasts, store the fetched profile, wishlist or dashboard in ApiData,
 * and switch the home screen's progress, timeout and empty-state views. Others start a billing
 * flow, queue cart or page requests, and refresh the cart and recently viewed sections. Every
 * branch uses the fragment's binding or context, so invoke must run while the fragment is attached
 * and its view exists, and each branch returns Unit.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast

import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.databinding.FragmentHomeBinding
import com.diystoreiq.app.network.API
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.asyncDashboard.DashboardData
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import com.diystoreiq.app.ui.activities.HomeActivity
import com.google.gson.Gson

import io.sentry.android.core.SentryLogcatAdapter

import java.util.UUID

import app.premium.ApiRequestHelper
import app.ui.callbacks.PrefsHelper
import app.ui.callbacks.NetworkUtils
import utils.hide
import utils.show

/**
 * Instances that share a fragment but differ in caseIndex act as unrelated callbacks. The argument
 * type each one expects depends only on caseIndex, and a wrong type fails with a
 * ClassCastException at that branch's cast.
 */
class HomeFragmentHandler constructor(
    val fragment: DashboardRepository,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Branches 0, 1, 3, 4 and 5 cast the argument to String. Branches 2, 6, 7, 8, 14 and 18 read
     * it as a Resource, and 9, 10, 15 and 16 as a Value. Branch 11 reads a Pair, 17, 19 and 20 a
     * Boolean, and 21 an Int. Branches 12 and 13 ignore it.
     */
    override fun invoke(it: Any?): Any? {
        when (caseIndex) {
        0 -> {
            // The cast is to a non-null String, so both a null and a non-String argument throw
            // before any toast appears.
            Toast.makeText(
                fragment.requireContext(),
                it as String,
                Toast.LENGTH_SHORT
            ).show()
            return Unit
        }
        1 -> {
            // Behaves exactly like case 0.
            Toast.makeText(
                fragment.requireContext(),
                it as String,
                Toast.LENGTH_SHORT
            ).show()
            return Unit
        }
        2 -> {
            (fragment.requireBinding() as FragmentHomeBinding).progressBar.visibility = View.GONE
            // The progress bar is hidden before the null check, so even a null response clears it.
            it?.let { resp ->
                when (resp) {
                    is Resource.Success<*> -> {
                        // The whole profile is stored as JSON first. The wishlist and bookmarks
                        // are then stored separately, and only when the profile carries them; a
                        // profile without them makes no call for those lists.
                        ApiData.instance.setUserProfileData(
                            fragment.requireContext(),
                            Gson().toJson(resp.value)
                        )
                        (resp.value as UserProfileData).ams_wishlist?.let { wishList ->
                            ApiData.instance
                                .setWishListData(fragment.requireContext(), wishList)
                        }
                        (resp.value as UserProfileData).ams_bookmarks?.let { savedArticles ->
                            ApiData.instance
                                .setBookmarkData(fragment.requireContext(), savedArticles)
                        }
                    }
                    is Resource.Failure -> {
                        // Only an error code of 401 clears the login flag and removes the stored
                        // login and profile data. Any other code, or a null code, skips this.
                        // Every failure, 401 or not, is then logged.
                        if (resp.errorCode != null) {
                            val res = resp.errorCode
                            if (res == 401) {
                                PrefsHelper.putBoolean(
                                    fragment.requireContext(),
                                    "isLoggedIn",
                                    false
                                )
                                PrefsHelper.remove(
                                    fragment.requireContext(),
                                    "login_data"
                                )
                                PrefsHelper.remove(
                                    fragment.requireContext(),
                                    "user_profile_data"
                                )
                            }
                        }
                        SentryLogcatAdapter.e("UserProfileError-------->", "Error")
                    }
                    else -> SentryLogcatAdapter.e("UserProfileError-------->", "Error")
                }
            }
            return Unit
        }
        3 -> {
            Toast.makeText(
                fragment.requireContext(),
                it as String,
                Toast.LENGTH_SHORT
            ).show()
            return Unit
        }
        4 -> {
            Toast.makeText(
                fragment.requireContext(),
                it as String,
                Toast.LENGTH_SHORT
            ).show()
            return Unit
        }
        5 -> {
            Toast.makeText(
                fragment.requireContext(),
                it as String,
                Toast.LENGTH_SHORT
            ).show()
            return Unit
        }
        6 -> {
            (fragment.requireBinding() as FragmentHomeBinding).progressBar.visibility = View.GONE
            // Only a success stores the wishlist. The cast checks for ArrayList but not its
            // element type, and a success value is also written to the error log.
            if (it is Resource.Success<*>) {
                ApiData.instance
                    .setWishListData(fragment.requireContext(), it.value as ArrayList<String>)
                SentryLogcatAdapter.e(
                    DashboardRepository::class.java.name,
                    "it.value -------- " + it.value
                )
            }
            return Unit
        }
        7 -> {
            (fragment.requireBinding() as FragmentHomeBinding).progressBar.visibility = View.GONE
            // Same as case 6 but without logging the value.
            if (it is Resource.Success<*>) {
                ApiData.instance
                    .setWishListData(fragment.requireContext(), it.value as ArrayList<String>)
            }
            return Unit
        }
        8 -> {
            // A null argument is ignored entirely, so the refresh indicator keeps spinning.
            // Otherwise refresh and loading stop and the container is shown before the result is
            // examined. A Resource that is neither success nor failure stops there.
            it?.let {
                (fragment.requireBinding() as FragmentHomeBinding).swipeRefresh.isRefreshing = false
                fragment.hideLoading()
                (fragment.requireBinding() as FragmentHomeBinding).llContainer.show()
                when (it) {
                    is Resource.Success<*> -> {
                        (fragment.requireBinding() as FragmentHomeBinding).ivTimeout.hide()
                        // Example: a success with a null or empty dashboard takes the else branch,
                        // so ivTimeout is shown, ivTimeout1 hidden, and ivTimeout2 shows the
                        // no-post image.
                        val dashboardData = it.value as DashboardData?
                        if (dashboardData != null && dashboardData.isNotEmpty()) {
                            // An exception while clearing old views is printed and ignored, so the
                            // new dashboard is still cached and rendered.
                            try {
                                (fragment.requireBinding() as FragmentHomeBinding).llContainer.removeAllViews()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The data is cached before renderDashboard draws it.
                            ApiData.instance.setDashboardData(fragment.requireContext(), dashboardData)
                            fragment.renderDashboard(dashboardData)
                        } else {
                            (fragment.requireBinding() as FragmentHomeBinding).ivTimeout.show()
                            (fragment.requireBinding() as FragmentHomeBinding).ivTimeout1.setImageResource(
                                AMSThemeColorUtils.getNoPost()
                            )
                            (fragment.requireBinding() as FragmentHomeBinding).ivTimeout1.hide()
                            (fragment.requireBinding() as FragmentHomeBinding).ivTimeout2.show()
                            (fragment.requireBinding() as FragmentHomeBinding).ivTimeout2.setImageResource(
                                AMSThemeColorUtils.getNoPost()
                            )
                        }
                    }
                    is Resource.Failure -> {
                        (fragment.requireBinding() as FragmentHomeBinding).ivTimeout.show()
                        (fragment.requireBinding() as FragmentHomeBinding).ivTimeout1.show()
                        (fragment.requireBinding() as FragmentHomeBinding).ivTimeout2.hide()
                        // On failure the first placeholder shows the timeout image when a network
                        // is available and the no-internet image otherwise. The container is
                        // hidden in both cases.
                        if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                            (fragment.requireBinding() as FragmentHomeBinding).ivTimeout1.setImageResource(AMSThemeColorUtils.getTimeOut())
                        } else {
                            (fragment.requireBinding() as FragmentHomeBinding).ivTimeout1.setImageResource(AMSThemeColorUtils.getNoInternet())
                        }
                        (fragment.requireBinding() as FragmentHomeBinding).llContainer.hide()
                        fragment.hideLoading()
                    }
                }
            }
            return Unit
        }
        9 -> {
            // Cases 9, 10 and 16 all open the given Value with openBlog.
            fragment.openBlog(it as Value)
            return Unit
        }
        10 -> {
            fragment.openBlog(it as Value)
            return Unit
        }
        11 -> {
            // A first component of true refreshes all four adapters, skipping any that is still
            // null. The second component is never read.
            val pair = it as Pair<*, *>
            if (pair.first as Boolean) {
                fragment.cartProductsAdapter?.notifyDataSetChanged()
                fragment.productsAdapter?.notifyDataSetChanged()
                fragment.recentProductsAdapter?.notifyDataSetChanged()
                fragment.postsAdapter?.notifyDataSetChanged()
            } else {
                SentryLogcatAdapter.e(DashboardRepository::class.java.name, "363Home")
            }
            return Unit
        }
        12 -> {
            // Requests the cart with the fragment's default data. The reply goes to an
            // ActionDispatcher built with index 6 and the fragment's default and settings data.
            ApiRequestHelper.sendRequest(
                fragment,
                "cart",
                fragment.defaultData,
                null,
                false,
                null,
                ActionDispatcher(fragment.defaultData, fragment.settingsData, 6, fragment)
            )
            return Unit
        }
        13 -> {
            // Reloads the dashboard only while the timeout view is visible, which happens after a
            // failed or empty load. It never reloads when API.appProductType is "shopify".
            if ((fragment.requireBinding() as FragmentHomeBinding).ivTimeout.visibility == View.VISIBLE) {
                if (API.appProductType != "shopify") {
                    fragment.loadDashboard()
                }
            }
            return Unit
        }
        14 -> {
            (fragment.requireBinding() as FragmentHomeBinding).progressBar.visibility = View.GONE
            when (it as Resource<*>) {
                is Resource.Success<*> -> {
                    // A success needs productDetails to be set already, or the !! throws.
                    val productDetail = fragment.productDetails!!
                    val billingClient = (
                            fragment.requireApplication() as BaseApplication).billingClient
                    // A new random id is made for each attempt and stored on the fragment before
                    // it is passed as the account id of the billing flow.
                    fragment.purchaseId = UUID.randomUUID().toString()
                    (fragment.requireBinding() as FragmentHomeBinding).progressBar.visibility = View.VISIBLE
                    /**
                     * An activity reference from which the billing flow will be launched.
                     */
                    val activity = fragment.requireActivity()
                    // If the offer list is null or empty, this falls
                    // back to an empty string.
                    val offerToken = productDetail.subscriptionOfferDetails?.getOrNull(0).let {  k ->
                        k?.offerToken.orEmpty()
                    }

                    // The flow carries exactly one product: these details plus the first offer
                    // token, or an empty token when there is none.
                    val productParamsBuilder = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                    productParamsBuilder.setProductDetails(productDetail)
                    productParamsBuilder.setOfferToken(offerToken)
                    val productDetailsParamsList = listOf(productParamsBuilder.build())

                    /**
                     * Launch the billing flow.
                     */
                    val flowParamsBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder()
                    flowParamsBuilder.setProductDetailsParamsList(ArrayList(productDetailsParamsList))
                    flowParamsBuilder.setObfuscatedAccountId(fragment.purchaseId!!)
                    val billingFlowParams = flowParamsBuilder.build()
                    // Launching returns without waiting for the purchase, so the progress bar set
                    // visible above stays on.
                    billingClient.launchBillingFlow(activity, billingFlowParams)

                }
                is Resource.Failure -> {
                    // A failure only reports an unsuccessful purchase. The progress bar was
                    // already hidden at the start of this case.
                    fragment.showPurchaseResult(false)
                }
            }
            return Unit
        }
        15 -> {
            val page = it as Value
            // Asks for the options of one page by its id, using fixed slug, rest_base and
            // post_type values. Default data is read from ApiData here, not from the fragment. The
            // reply goes to DynamicPagesLoader with index 1, together with the page.
            ApiRequestHelper.sendRequest(
                fragment,
                "dynamic_options",
                ApiData.instance.getDefaultData(fragment.requireContext()),
                hashMapOf(
                    "slug" to "page",
                    "rest_base" to "pages",
                    "post_type" to "pages",
                    "item_type" to "post_type",
                    "item_id" to page.id
                ),
                false,
                null,
                DynamicPagesLoader(fragment, page, 1)
            )
            return Unit
        }
        16 -> {
            fragment.openBlog(it as Value)
            return Unit
        }
        17 -> {
            val isRefresh = it as Boolean
            if (isRefresh) {
                // Acts only on true and only once the adapter exists. The adapter gets the stored
                // recently viewed list, and the section is shown only if that list is non-empty.
                fragment.recentProductsAdapter?.let { recentlyViewedAdapter ->
                    val recentlyViewedList = ApiData.instance
                        .getRecentlyViewedProducts(fragment.requireContext())
                    recentlyViewedAdapter.updateItems(recentlyViewedList)
                    if (recentlyViewedList.isNotEmpty()) {
                        fragment.mRecentlyAddedProductLayoutParent.visibility = View.VISIBLE
                    } else {
                        fragment.mRecentlyAddedProductLayoutParent.visibility = View.GONE
                    }
                }
            }
            return Unit
        }
        18 -> {
            // Anything that is not a success, null included, hides the progress bar and reports
            // failure. A success leaves the bar unchanged.
            if (it is Resource.Success<*>) {
                fragment.showPurchaseResult(true)
            } else {
                (fragment.requireBinding() as FragmentHomeBinding).progressBar.visibility = View.GONE
                fragment.showPurchaseResult(false)
            }
            return Unit
        }
        19 -> {
            val isRefresh = it as Boolean
            if (isRefresh) {
                // Works like case 17, but with the cart list and the cart section.
                fragment.cartProductsAdapter?.let { cartAdapter ->
                    val cartProductsList =
                        ApiData.instance.getCartProducts(fragment.requireContext())
                    cartAdapter.updateItems(cartProductsList)
                    if (cartProductsList.isNotEmpty()) {
                        fragment.mCartLayoutParent.visibility = View.VISIBLE
                    } else {
                        fragment.mCartLayoutParent.visibility = View.GONE
                    }
                }
            }
            return Unit
        }
        20 -> {
            val isRefresh = it as Boolean
            if (isRefresh) {
                // Example: three stored cart products set the title bar text to "3" and show it,
                // while an empty cart sets "0" and hides it. The activity badge is refreshed
                // either way, which requires the fragment to be attached to a HomeActivity.
                val cartCount =
                    ApiData.instance.getCartProducts(fragment.requireContext()).size
                if (cartCount == 0) {
                    (fragment.requireBinding() as FragmentHomeBinding).amsTitleBar.setCartText(
                        "0",
                        View.GONE
                    )
                    (fragment.activity as HomeActivity).updateCartBadge()
                } else {
                    (fragment.requireBinding() as FragmentHomeBinding).amsTitleBar.setCartText(
                        cartCount.toString(),
                        View.VISIBLE
                    )
                    (fragment.activity as HomeActivity).updateCartBadge()
                }
            }
            return Unit
        }
        21 -> {
            // Passes the new count straight to the fragment.
            fragment.onCountChanged(it as Int)
            return Unit
        }
        }
        // Any index outside 0 to 21 reaches this line and shows the argument as a toast. A
        // non-String argument throws at the cast.
        Toast.makeText(
            fragment.requireContext(),
            it as String?,
            Toast.LENGTH_SHORT
        ).show()
        return Unit
    }
}
