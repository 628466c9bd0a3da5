/*
 * Shows one category's products as a Compose screen inside a view-binding fragment. The binding's
 * root is a ComposeView, onViewCreated fills the view model's default data and base URL from the
 * arguments, and Content collects the model's paged products into rows. The title is a Compose
 * state, so the later price lookup for the "cart" module redraws it in place. The filter action
 * opens ProductFilterFragment and passes it only the filter and product URLs.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import app.premium.BillingCallback
import app.premium.PremiumAccessHelper
import com.diystoreiq.app.R
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.asyncDashboard.Value
import repository.ProductListRepository
import viewmodels.ProductListViewModel

/**
 * The products of a category, opened from the dashboard, page by page. Arguments:
 * "productListTitle", "product_url", "filter_url", "order_by" and "order".
 */
class ProductCategoryFragment :
    BaseBindingFragment<ProductListViewModel, ViewBinding, ProductListRepository>() {

    /** The title, tagged with the Play price of the product that unlocks the cart once it is known. */
    private val title = mutableStateOf("")

    override fun getViewModelClass(): Class<ProductListViewModel> = ProductListViewModel::class.java

    override fun createRepository(): ProductListRepository =
        ProductListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Content first composes when the view is attached, after onViewCreated has set the view
        // model fields it reads; the ViewBinding lambda just returns this view as its root.
        val view = ComposeView(inflater.context).apply { setContent { this@ProductCategoryFragment.Content() } }
        return ViewBinding { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        viewModel.defaultData = ApiData.instance.getDefaultData(requireContext())
        // The sort options are appended with "&", so product_url is expected to carry a query
        // already. An absent argument is written as the text null, e.g.
        // "...&order_by=null&order=desc".
        viewModel.baseUrl = "${args.getString("product_url")}&order_by=${args.getString("order_by")}&order=${args.getString("order")}"
        title.value = args.getString("productListTitle").orEmpty()
        // Takes a (found, details) pair. Only a found product rewrites the title, formatting the
        // current title and the offer's formatted price into premium_price_tag; null is passed as
        // the price when there is no one-time offer.
        val priceTag: ProductPriceCallback = { (found, details) ->
            if (found) title.value = getString(R.string.premium_price_tag, title.value, details?.oneTimePurchaseOfferDetails?.formattedPrice)
        }
        // Asks for the price of the "cart" module; each result is wrapped in a BillingCallback of
        // kind 4 that holds priceTag.
        PremiumAccessHelper.queryModulePrice(this, "cart") { BillingCallback(it, this, 4, priceTag) }
    }

    /** The title with the filter action, then the products, the empty text or the time-out text. */
    @Composable
    fun Content() {
        val currency = viewModel.defaultData?.currency_symbol
        // Collecting here ties the pager to this composition, so every new page or load-state
        // change recomposes the branch below.
        val products = viewModel.products.collectAsLazyPagingItems()
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Row(Modifier.padding(16.dp)) {
                Text(title.value, Modifier.weight(1f),
                    fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.product_filter), Modifier.clickable(onClick = ::openFilter),
                    color = Color(0xFF1E5AA8))
            }
            when {
                // Branch order decides the view. A refresh error wins even over loaded rows, then
                // any rows show, then the empty text shows only once appending has ended with no
                // rows; otherwise loading goes on and a spinner shows.
                products.loadState.refresh is LoadState.Error -> Text(stringResource(R.string.product_list_timeout), Modifier.padding(16.dp))
                products.itemCount > 0 -> LazyColumn {
                    items(products.itemCount) { index ->
                        val product = products[index] as Value? ?: return@items
                        // A tap builds an ActionDispatcher with kind 5 and the product id as text,
                        // then invokes it at once; a null placeholder item draws no row.
                        ProductRow(product, currency) { ActionDispatcher(this@ProductCategoryFragment, product, 5, product.id.toString())() }
                    }
                }
                products.loadState.append.endOfPaginationReached -> Text(stringResource(R.string.product_list_empty), Modifier.padding(16.dp))
                else -> CircularProgressIndicator(Modifier.padding(16.dp))
            }
        }
    }

    private fun openFilter() {
        val args = requireArguments()
        // Only filter_url and product_url are passed on; the sort options and the title stay here.
        openFragment(ProductFilterFragment().apply {
            arguments = bundleOf("filter_url" to args.getString("filter_url"), "product_url" to args.getString("product_url"))
        })
    }
}
