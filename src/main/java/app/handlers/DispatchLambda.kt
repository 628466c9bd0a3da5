/*
 * Packs unrelated small actions into one function object: invoke casts the captured target to the
 * type the case number expects and runs that case. UI cases act on an activity or fragment and
 * return Unit. Data-source cases return a new source built from a view model. Iterator cases
 * return an iterator over the target. A target of the wrong type for its case throws
 * ClassCastException.
 */
package app.handlers

import android.view.HapticFeedbackConstants
import androidx.fragment.app.Fragment
import com.diystoreiq.app.databinding.FragmentMyAppsBinding
import com.diystoreiq.app.ui.activities.AuthActivity
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.app.ui.activities.MainActivity
import datasource.BookmarkDataSource
import datasource.BookmarkDataSource2
import datasource.CustomPageDataSource
import datasource.MyAppsDataSource
import datasource.MyOrdersDataSource
import datasource.PageListDataSource
import datasource.ProductDetailsDataSource
import datasource.ProductFilterDataSource
import datasource.ProductListDataSource
import datasource.ReviewsDataSource
import app.ui.callbacks.BillingFlowHandle
import fragments.MyAppsFragment
import app.ui.callbacks.SearchResultsFragment
import viewmodels.BookmarkViewModel
import viewmodels.BookmarkViewModel2
import viewmodels.CustomPageViewModel
import viewmodels.MyAppsViewModel
import viewmodels.MyOrdersViewModel
import viewmodels.PageListViewModel
import viewmodel.ProductDetailsViewModel
import viewmodels.ProductFilterViewModel
import viewmodels.ProductListViewModel
import viewmodels.ReviewsViewModel

/**
 * Shared function object: [kind] selects which body runs on the captured [target].
 * Cases 3 to 12 build the data source of a view model; the last cases return iterators.
 */
class DispatchLambda(private val target: Any, private val kind: Int) : (() -> Any?) {
    /**
     * Case numbers 14 to 17, and any number not listed, fall to the else branch, which hands the
     * target back unchanged; for example, kind 15 with a string target returns that string.
     */
    override fun invoke(): Any? {
        return when (kind) {

        0 -> { val activity = target as AuthActivity
        val fragment = activity.currentFragment
        // A visible My Apps screen is refreshed in place; any other current fragment, or none,
        // opens the all-apps screen instead.
        if (fragment is MyAppsFragment) {
            (fragment.requireBinding() as FragmentMyAppsBinding).amsMyApp.onRefreshApps()
        } else {
            activity.openAllApps()
        }
        Unit }

        1 -> { val activity = target as MainActivity
        activity.allAps.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        activity.openAllApps()
        Unit }

        2 -> { val fragment = target as BillingFlowHandle
            // Finishes the billing fragment's activity along with the activities below it in the
            // task that share its affinity.
            fragment.requireActivity().finishAffinity()
            Unit
        }

        3 -> { val viewModel = target as BookmarkViewModel2
    // Fields are read at each invoke, and every invoke builds a new source, so a field reassigned
    // later never reaches a source already built.
    BookmarkDataSource2(viewModel.repository, viewModel.baseUrl, viewModel.headers, viewModel.listener, viewModel.isSearch, viewModel.isFiltered, viewModel.isSorted, viewModel.categories, viewModel.tags, viewModel.searchQuery) }

        4 -> { val viewModel = target as CustomPageViewModel
    CustomPageDataSource(viewModel.repository, viewModel.baseUrl, viewModel.headers, viewModel.listener, viewModel.queryParams) }

        5 -> { val viewModel = target as BookmarkViewModel
    BookmarkDataSource(viewModel.repository, viewModel.baseUrl, viewModel.headers, viewModel.itemId, viewModel.isSearch, viewModel.isFiltered, viewModel.bookmarkIds) }

        6 -> { val viewModel = target as MyAppsViewModel
    MyAppsDataSource(viewModel.repository, viewModel.baseUrl, viewModel.listener) }

        7 -> { val viewModel = target as MyOrdersViewModel
    MyOrdersDataSource(viewModel.repository, viewModel.baseUrl, viewModel.headers, viewModel.customerId, viewModel.listener) }

        8 -> { val viewModel = target as PageListViewModel
    PageListDataSource(viewModel.repository, viewModel.baseUrl, viewModel.headers, viewModel.listener) }

        9 -> { val viewModel = target as ProductDetailsViewModel
    // defaultData!! throws NullPointerException when the view model has no default data yet, and
    // cases 10 and 12 do the same.
    ProductDetailsDataSource(viewModel.repository, viewModel.baseUrl, viewModel.headers, viewModel.defaultData!!, viewModel.listener, viewModel.isSearch, viewModel.isFiltered) }

        10 -> { val viewModel = target as ProductListViewModel
    ProductListDataSource(viewModel.repository, viewModel.baseUrl, viewModel.headers, viewModel.defaultData!!, viewModel.listener, viewModel.isSearch, viewModel.isFiltered) }

        11 -> { val viewModel = target as ReviewsViewModel
    ReviewsDataSource(viewModel.repository, viewModel.baseUrl, viewModel.headers) }

        12 -> { val viewModel = target as ProductFilterViewModel
    ProductFilterDataSource(viewModel.repository, viewModel.baseUrl, viewModel.headers, viewModel.defaultData!!, viewModel.listener, viewModel.isSearch, viewModel.isFiltered, viewModel.searchQuery) }

        13 -> { val fragment = target as Fragment
            (fragment.requireActivity() as HomeActivity).replaceFragment(SearchResultsFragment(), true)
            Unit
        }

        // An array of any object element type passes this cast, but a primitive array such as
        // IntArray throws ClassCastException.
        18 -> (target as Array<Any?>).iterator()

        19 -> (target as List<*>).iterator()

            else -> target
        }
    }
}
