/*
 * Lists products page by page in a ComposeView whose whole content is swapped by kind number
 * through show. initView sets kind 1, hideProgressBar kind 0 and socketTimeout kind 2, each being
 * a ProductListComposables wrapped by composableLambdaInstance. onViewCreated picks the base URL
 * before the first content is set, and ProductListScreen watches the paging load state to call the
 * empty or time-out switch.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentProductListComposeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.asyncDashboard.Value
import repository.ProductListRepository
import viewmodels.ProductListViewModel

/**
 * The product list screen. Arguments: "product_url", or "categories" (a category id) and
 * "category_title".
 */
class ProductListComposeFragment :
    BaseBindingFragment<ProductListViewModel, FragmentProductListComposeBinding, ProductListRepository>() {

    override fun getViewModelClass(): Class<ProductListViewModel> = ProductListViewModel::class.java

    override fun createRepository(): ProductListRepository =
        ProductListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductListComposeBinding =
        FragmentProductListComposeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultData = ApiData.instance.getDefaultData(requireContext())
        viewModel.defaultData = defaultData
        // product_url wins; otherwise the search endpoint is filtered by category, e.g. categories
        // "12" gives "apiUrl?category=12", and a missing one is written as the text null.
        viewModel.baseUrl = arguments?.getString("product_url")
            ?: "${defaultData.api_version_info?.api_ams_wc_get_search_products?.apiUrl}?category=${arguments?.getString("categories")}"
        initView()
    }

    private fun show(kind: Int) {
        // Each call replaces the whole composition; the kind is both the lambda's key and what
        // ProductListComposables receives.
        binding.amsProductListComposeView.setContent(
            composableLambdaInstance(kind, true, ProductListComposables(this, kind)) as @Composable () -> Unit
        )
    }

    fun initView() = show(1)

    /** Shows the empty state once the list has loaded without products. */
    fun hideProgressBar() = show(0)

    fun socketTimeout() = show(2)

    /** The title and the products, page by page; a tap opens a product's details. */
    @Composable
    fun ProductListScreen() {
        val items = viewModel.products.collectAsLazyPagingItems()
        val refresh = items.loadState.refresh
        // Keyed on the refresh state and the row count, so the check runs again after every load
        // change.
        LaunchedEffect(refresh, items.itemCount) {
            // A failed refresh swaps in kind 2, which replaces this list.
            if (refresh is LoadState.Error) socketTimeout()
            else if (refresh is LoadState.NotLoading && items.itemCount == 0 && items.loadState.append.endOfPaginationReached) hideProgressBar()
        }
        val currency = viewModel.defaultData?.currency_symbol
        Column {
            // Without category_title, as when product_url is used, the heading is empty.
            Text(arguments?.getString("category_title").orEmpty(), Modifier.padding(16.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            LazyColumn {
                items(items.itemCount) { index ->
                    val product = items[index] as Value? ?: return@items
                    // Null placeholders draw no row, and a tap opens that product's details.
                    ProductRow(product, currency) { openProductDetails(product) }
                }
            }
        }
    }
}
