/*
 * Shows the wish-listed products as a paged Compose list inside the wish-list layout.
 * onViewCreated gives the view model the default data and a request URL that lists the stored
 * wish-list ids, then sets the title and the Compose content. Content collects the view model's
 * product pages, shows the empty text once loading has finished with nothing, and draws one
 * tappable row per loaded product.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.database.BaseBindingFragment
import app.handlers.MiscCallbackLambdas
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentWishListBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.asyncDashboard.Value
import repository.ProductListRepository
import viewmodels.ProductListViewModel

/** The wishlist, despite the name: the products whose ids the app keeps as the user's wish list. */
class SearchResultsFragment :
    BaseBindingFragment<ProductListViewModel, FragmentWishListBinding, ProductListRepository>() {

    override fun getViewModelClass(): Class<ProductListViewModel> = ProductListViewModel::class.java

    override fun createRepository(): ProductListRepository =
        ProductListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWishListBinding =
        FragmentWishListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultData = ApiData.instance.getDefaultData(requireContext())
        // Kept on the view model so each row can read currency_symbol when it is drawn.
        viewModel.defaultData = defaultData
        // The stored ids are joined with commas after include=, so ids 12 and 40 give
        // "…?include=12,40", and an empty wish list leaves nothing after include=.
        viewModel.baseUrl = "${defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl}?include=" +
            ApiData.instance.getWishListData(requireContext()).joinToString(",")
        binding.titleBarPosts.setTitleBarHeading(getString(R.string.wishlist_title))
        binding.wishListCompose.setContent { Content() }
        // The title bar shows how many items the cart holds.
        MiscCallbackLambdas(23, ArrayList(ApiData.instance.getCartProducts(requireContext())), this).invoke(true)
    }

    /** The wished-for products, page by page (a tap opens one), or the empty text. */
    @Composable
    fun Content() {
        val items = viewModel.products.collectAsLazyPagingItems()
        // All three checks must hold, so the empty text never shows while the first page loads or
        // while more pages may still arrive; the LazyColumn below is still composed either way.
        if (items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0 && items.loadState.append.endOfPaginationReached) {
            Text(stringResource(R.string.wishlist_empty), Modifier.padding(16.dp))
        }
        LazyColumn {
            // Reading items[index] can trigger loading the next page; a null placeholder row
            // returns early and draws nothing.
            items(items.itemCount) { index ->
                val product = items[index] as Value? ?: return@items
                // A tap stores the product as the selected one and opens its details screen.
                ProductRow(product, viewModel.defaultData?.currency_symbol) { openProductDetails(product) }
            }
        }
    }
}
