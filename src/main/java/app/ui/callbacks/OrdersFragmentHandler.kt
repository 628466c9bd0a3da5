/*
 * Handles callbacks for the orders screen, picking one branch by the case index fixed at
 * construction. Case 0 sets the title bar heading, and case 1 maps paging load states to the
 * progress and no-orders views. Case 2 updates the cart count and then asks the view model to
 * refresh the cart. Any other index treats the argument as a LazyListScope and adds items whose
 * content comes from ComposableItemsBuilder.
 */
package app.ui.callbacks

import android.view.View

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.diystoreiq.app.databinding.FragmentMyOrdersBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.HomeActivity

import io.sentry.android.core.SentryLogcatAdapter

class OrdersFragmentHandler constructor(
    val fragment: MyOrdersFragment,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (caseIndex) {
        0 -> {
            (fragment.requireBinding() as FragmentMyOrdersBinding).amsTitleBar.setTitleBarHeading(it as String)
            return Unit
        }
        1 -> {
            val states = it as CombinedLoadStates
            // While reloading, a Loading state changes nothing; outside a reload it shows
            // progress. Only the reloading path also hides ivNoOrder when orders exist.
            if (fragment.isReloading) {
                when (states.source.refresh) {
                    is LoadState.Loading -> {}

                    is LoadState.NotLoading -> {
                        fragment.hideProgress()
                        // Example: a finished refresh with zero items calls showNoOrders, while
                        // one with five items hides the no-orders layout.
                        if (fragment.mAdapter.itemCount > 0) {
                            (fragment.requireBinding() as FragmentMyOrdersBinding).rlNoOrders.visibility =
                                View.GONE
                            (fragment.requireBinding() as FragmentMyOrdersBinding).ivNoOrder.visibility =
                                View.GONE
                        } else {
                            fragment.showNoOrders()
                        }
                    }

                    is LoadState.Error -> {
                        fragment.hideProgress()
                        fragment.showNoOrders()
                        SentryLogcatAdapter.e("onError", "------------------")
                    }
                }
            } else {
                when (states.source.refresh) {
                    is LoadState.Loading -> fragment.showProgress()
                    is LoadState.NotLoading -> {
                        fragment.hideProgress()
                        if (fragment.mAdapter.itemCount > 0) {
                            (fragment.requireBinding() as FragmentMyOrdersBinding).rlNoOrders.visibility =
                                View.GONE
                        } else {
                            fragment.showNoOrders()
                        }
                    }
                    is LoadState.Error -> {
                        // An error always ends with the no-orders view and no progress, whether or
                        // not the fragment is reloading.
                        fragment.showNoOrders()
                        fragment.hideProgress()
                        SentryLogcatAdapter.e("onError", "------------------")
                    }
                }
            }
            return Unit
        }
        2 -> {
            if (it as Boolean) {
                val cartCount =
                    ApiData.instance.getCartProducts(fragment.requireContext()).size
                // An empty cart hides the count label. The activity badge is updated either way.
                if (cartCount == 0) {
                    (fragment.requireBinding() as FragmentMyOrdersBinding).amsTitleBar.setCartText(
                        "0",
                        View.GONE
                    )
                    (fragment.activity as HomeActivity).updateCartBadge()
                } else {
                    (fragment.requireBinding() as FragmentMyOrdersBinding).amsTitleBar.setCartText(
                        cartCount.toString(),
                        View.VISIBLE
                    )
                    (fragment.activity as HomeActivity).updateCartBadge()
                }
                // The refresh is requested after the title bar and badge update, so those show the
                // cart as stored at that moment.
                fragment.viewModelLazy.value.refreshCart(fragment.requireContext())
            }
            return Unit
        }
        }
        // Reached by every index other than 0, 1 and 2, and the argument must be a LazyListScope.
        // Exactly two items are added, each drawn by the same composable content.
        // ComposableItemsBuilder receives a shared mutable int holder.
        val scope = it as LazyListScope
        val itemIndex = kotlin.jvm.internal.Ref.IntRef()
        val content = composableLambdaInstance(-1095277462, true, ComposableItemsBuilder(fragment, itemIndex))
        scope.items(
            count = 2,
            itemContent = { index -> content.invoke(this, index, currentComposer, 0) }
        )
        return Unit
    }
}
