/*
 * Loads filter options from filter_url, flattens each attribute's terms into one AMSFilterModel
 * per term, and hands them to a CallbackHandler of kind 27. When the filter view applies a choice,
 * the chosen terms extend product_url, and a Compose list of matching products replaces the
 * previous one. The options LiveData and the paged products both come from the view model, whose
 * baseUrl is set before Products reads it.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.collectAsLazyPagingItems
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentProductFilterComposeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.obvomex.baselibrary.posts.AMSFilterModel
import repository.ProductListRepository
import viewmodels.ProductFilterViewModel

/**
 * The product filter screen: the attribute terms to choose from, and the products matching the
 * chosen ones. Arguments: "filter_url" and "product_url".
 */
class ProductFilterFragment :
    BaseBindingFragment<ProductFilterViewModel, FragmentProductFilterComposeBinding, ProductListRepository>() {

    override fun getViewModelClass(): Class<ProductFilterViewModel> = ProductFilterViewModel::class.java

    override fun createRepository(): ProductListRepository =
        ProductListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductFilterComposeBinding =
        FragmentProductFilterComposeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        viewModel.defaultData = ApiData.instance.getDefaultData(requireContext())
        viewModel.options.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // Each attribute map gives one model per term, e.g. name color with terms [red,
                // blue] gives (color, red) and (color, blue).
                CallbackHandler(this, 27).invoke(result.value.flatMap { attribute ->
                    (attribute["terms"] as List<*>).map { AMSFilterModel(attribute["name"] as String, it as String) }
                })
            } else {
                // Any result other than success shows the error toast.
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.loadOptions(args.getString("filter_url").orEmpty())
        // Each apply builds the URL afresh from product_url, so earlier choices never pile up.
        binding.filterComposeView.onApply = { chosen -> showProducts(args.getString("product_url").orEmpty(), chosen) }
    }

    /** Lists the products at [productUrl] that have every [chosen] term. */
    private fun showProducts(productUrl: String, chosen: List<AMSFilterModel>) {
        // Each term adds one query pair, e.g. (color, red) and (size, L) give
        // "&attribute_color=red&attribute_size=L"; with no terms the URL is left unchanged.
        viewModel.baseUrl = productUrl + chosen.joinToString("") { "&attribute_${it.name}=${it.term}" }
        viewModel.isFiltered = chosen.isNotEmpty()
        // setContent replaces the whole list composition on each apply.
        binding.composeProducts.setContent { Products() }
    }

    @Composable
    private fun Products() {
        // Keyed on baseUrl, so the products flow is read again only when the URL differs.
        val items = remember(viewModel.baseUrl) { viewModel.products }.collectAsLazyPagingItems()
        val currency = viewModel.defaultData?.currency_symbol
        LazyColumn {
            items(items.itemCount) { index ->
                val product = items[index] as Value? ?: return@items
                // Null placeholders draw no row, and a tap opens that product's details.
                ProductRow(product, currency) { openProductDetails(product) }
            }
        }
    }
}
