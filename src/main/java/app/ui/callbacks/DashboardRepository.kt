package app.ui.callbacks

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.recyclerview.widget.RecyclerView
import app.database.BaseBindingFragment
import app.database.DynamicListAdapter
import app.ui.base.BaseHost
import app.ui.navigation.TaxonomyLoadedCallback
import com.android.billingclient.api.ProductDetails
import com.diystoreiq.app.databinding.FragmentHomeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.asyncDashboard.DashboardData
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.settings.SettingsData
import androidx.lifecycle.lifecycleScope
import com.diystoreiq.app.network.Resource
import kotlinx.coroutines.launch
import repository.CategoryRepository
import repository.HomeRepository
import repository.ProductDetailsRepository
import viewmodel.HomeViewModel

/** The home dashboard, despite its name; also the home cart section ([CartLayoutFragment]). */
open class DashboardRepository :
    BaseBindingFragment<HomeViewModel, FragmentHomeBinding, HomeRepository>(),
    BaseHost {
    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    var settingsData: SettingsData? = null

    /** The premium product being bought from the dashboard. */
    var productDetails: ProductDetails? = null

    /** Id of the purchase attempt in progress, sent as the obfuscated account id. */
    var purchaseId: String? = null

    var cartProductsAdapter: DynamicListAdapter? = null

    var productsAdapter: RecyclerView.Adapter<*>? = null

    var recentProductsAdapter: DynamicListAdapter? = null

    var postsAdapter: RecyclerView.Adapter<*>? = null

    /** Section of the products in the cart; set when the dashboard is rendered. */
    lateinit var mCartLayoutParent: View

    /** Section of the recently viewed products; set when the dashboard is rendered. */
    lateinit var mRecentlyAddedProductLayoutParent: View

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun createViewModel(): HomeRepository =
        HomeRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    fun requireApplication(): Application = requireActivity().application

    fun loadDashboard() {
        TODO("area: home")
    }

    fun renderDashboard(data: DashboardData) {
        TODO("area: home")
    }

    fun hideLoading() {
        TODO("area: home")
    }

    fun onCountChanged(count: Int) {
        TODO("area: home")
    }

    /** Loads the dashboard item [id] and hands it to [callback]. */
    fun load(id: String, callback: ViewHolderCallback) {
        TODO("area: home")
    }

    @Composable
    fun MainContent() {
        TODO("area: home")
    }

    fun openBlog(value: Value) {
        TODO("area: content")
    }

    /** Loads product [id], then runs [callback]. */
    fun loadProduct(id: Long, callback: () -> Any?, extra: Any?) {
        val repository = ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))
        lifecycleScope.launch { if (repository.getProduct(id) is Resource.Success) callback() }
    }

    /** Loads the child categories of category [id] in [taxonomy2] and hands them to [callback]. */
    fun loadTaxonomy(
        taxonomy: String,
        taxonomy2: String,
        postType: String,
        type: String,
        id: Long?,
        callback: TaxonomyLoadedCallback,
    ) {
        val repository = CategoryRepository(remoteDataSource.buildApi(ApiInterface::class.java))
        lifecycleScope.launch { callback(repository.getCategories("$taxonomy2?parent=$id")) }
    }

    fun showPurchaseResult(success: Boolean) {
        TODO("area: premium")
    }

    companion object {
        /** Adds the taxonomy arguments of a category or product list screen to [bundle]. */
        @JvmStatic
        fun addTaxonomyArgs(
            bundle: Bundle,
            slug: String,
            restBase: String,
            postType: String,
            itemType: String,
        ) {
            bundle.putString("slug", slug)
            bundle.putString("rest_base", restBase)
            bundle.putString("post_type", postType)
            bundle.putString("item_type", itemType)
        }
    }
}
