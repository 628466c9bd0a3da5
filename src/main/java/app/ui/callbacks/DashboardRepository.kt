package app.ui.callbacks

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.BaseBindingFragment
import app.database.DynamicListAdapter
import app.premium.BillingCallback
import app.premium.PremiumAccessHelper
import app.handlers.ObserverAdapter
import app.handlers.MiscCallbackLambdas
import app.ui.base.BaseHost
import app.ui.navigation.TaxonomyLoadedCallback
import com.android.billingclient.api.ProductDetails
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentHomeBinding
import com.diystoreiq.app.databinding.ItemDashboardSectionBinding
import com.diystoreiq.app.databinding.ItemDashboardValueBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.asyncDashboard.DashboardData
import com.diystoreiq.app.network.models.asyncDashboard.DashboardDataItem
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.cart.CartProductItem
import com.diystoreiq.app.ui.activities.HomeActivity
import com.obvomex.baselibrary.composeview.AmsComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import utils.hide
import utils.show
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

    /** The cart count the title bar shows. */
    private var cartCount = 0

    /** Refreshes the cart and recently viewed sections when a screen opened from here is closed. */
    private val sectionRefresh = FragmentManager.OnBackStackChangedListener {
        HomeFragmentHandler(this, 19).invoke(true)
        HomeFragmentHandler(this, 17).invoke(true)
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun createRepository(): HomeRepository =
        HomeRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    fun requireApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsData = ApiData.instance.getSettingsData(requireContext())
        binding.loadingView.setContent { MainContent() }
        viewModel.dashboard.observe(viewLifecycleOwner, ObserverAdapter(HomeFragmentHandler(this, 8), 8))
        viewModel.userProfile.observe(viewLifecycleOwner, ObserverAdapter(HomeFragmentHandler(this, 2), 2))
        viewModel.wishList.observe(viewLifecycleOwner, ObserverAdapter(HomeFragmentHandler(this, 6), 6))
        viewModel.refreshedWishList.observe(viewLifecycleOwner, ObserverAdapter(HomeFragmentHandler(this, 7), 7))
        val loginState = (requireActivity() as HomeActivity).loginViewModel.value.loginState
        loginState.observe(viewLifecycleOwner) {
            HomeFragmentHandler(this, 11).invoke(Pair(it, null))
            syncUser(false)
        }
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(sectionRefresh)
        binding.swipeRefresh.setOnRefreshListener {
            loadDashboard()
            syncUser(true)
        }
        binding.ivTimeout.setOnClickListener { HomeFragmentHandler(this, 13).invoke(it) }
        loadDashboard()
        // once the login state is set, its observer syncs the user (also on a later sign-in)
        if (loginState.value == null) syncUser(false)
    }

    override fun onDestroyView() {
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(sectionRefresh)
        super.onDestroyView()
    }

    /** The signed-in user's bearer token, or null when nobody is signed in. */
    private fun token(): String? =
        ApiData.instance.getLoginData(requireContext())?.let { "${it.token_type} ${it.access_token}" }

    /** Loads the signed-in user's profile and wish list (also on a sign-in); nothing when signed out. */
    private fun syncUser(refresh: Boolean) {
        val token = token() ?: return
        binding.progressBar.show()
        viewModel.loadUserProfile(token)
        viewModel.loadWishList(token, refresh)
    }

    /** Loads the sections; the placeholder grid shows meanwhile, unless the list is pulled. */
    fun loadDashboard() {
        if (!binding.swipeRefresh.isRefreshing) {
            binding.loadingView.show()
        }
        viewModel.loadDashboard(token())
    }

    /** Adds one list per enabled section, in the order of their positions. */
    fun renderDashboard(data: DashboardData) {
        cartProductsAdapter = null
        recentProductsAdapter = null
        productsAdapter = null
        postsAdapter = null
        data.filter { it.enable == 1 }.sortedBy { it.position?.toIntOrNull() }.forEach { section ->
            val sectionBinding = ItemDashboardSectionBinding.inflate(layoutInflater, binding.llContainer, true)
            sectionBinding.tvSectionLabel.text = section.label
            sectionBinding.rvSection.layoutManager = LinearLayoutManager(requireContext())
            when (section.item_type) {
                "cart" -> {
                    mCartLayoutParent = sectionBinding.llSection
                    sectionBinding.tvSectionLabel.setOnClickListener { HomeFragmentHandler(this, 12).invoke(null) }
                    val priceTag: ProductPriceCallback = { (found, details) ->
                        if (found) sectionBinding.tvSectionLabel.text = getString(R.string.premium_price_tag,
                            section.label, details?.oneTimePurchaseOfferDetails?.formattedPrice)
                    }
                    PremiumAccessHelper.queryModulePrice(this, "cart") { BillingCallback(it, this, 2, priceTag) }
                    val adapter = DynamicListAdapter(R.layout.item_dashboard_value, emptyList(), true) { _, item, _, row ->
                        val cartItem = item as CartProductItem
                        ItemDashboardValueBinding.bind(row).tvValueName.text = cartItem.name
                        row.setOnClickListener { MiscCallbackLambdas(15, cartItem, this).invoke(it) }
                    }
                    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                        override fun onChanged() {
                            HomeFragmentHandler(this@DashboardRepository, 21).invoke(adapter.itemCount)
                        }
                    })
                    cartProductsAdapter = adapter
                    sectionBinding.rvSection.adapter = adapter
                    HomeFragmentHandler(this, 19).invoke(true)
                    sectionBinding.sectionFrame.post(LayoutHeightSyncTask(sectionBinding.sectionFrame, this, 0))
                }
                "recent_products" -> {
                    mRecentlyAddedProductLayoutParent = sectionBinding.llSection
                    val adapter = DynamicListAdapter(R.layout.item_dashboard_value, emptyList(), true) { _, item, _, row ->
                        val product = item as Value
                        ItemDashboardValueBinding.bind(row).tvValueName.text = product.name
                        row.setOnClickListener { ValueClickHandler(DashboardItemHandler(this, section.label), product, 0).invoke(it) }
                    }
                    recentProductsAdapter = adapter
                    sectionBinding.rvSection.adapter = adapter
                    HomeFragmentHandler(this, 17).invoke(true)
                    sectionBinding.sectionFrame.post(LayoutHeightSyncTask(sectionBinding.sectionFrame, this, 1))
                }
                else -> {
                    val adapter = DynamicListAdapter(R.layout.item_dashboard_value, section.value.orEmpty(), true) { _, item, _, row ->
                        bindValue(section, item as Value, ItemDashboardValueBinding.bind(row))
                    }
                    sectionBinding.rvSection.adapter = adapter
                    when (section.item_type) {
                        "products" -> productsAdapter = adapter
                        "posts" -> postsAdapter = adapter
                        "pages" -> sectionBinding.tvSectionLabel.setOnClickListener { openFragment(PageListFragment()) }
                    }
                }
            }
        }
    }

    /**
     * Shows the entry [value] of [section] in its row. Its image shows once the entry is found in
     * the local cache, and a tap on the row opens the entry through that image.
     */
    private fun bindValue(section: DashboardDataItem, value: Value, row: ItemDashboardValueBinding) {
        row.tvValueName.text = value.name
        row.ivValue.setOnClickListener { openValue(section, value, it) }
        row.rlValue.setOnClickListener { launch(VisibleImageClickTask(row.ivValue, row.rlValue, null)) }
        launch(DashboardValueLoader(this, value, row.ivValue, row.rlValue, null))
    }

    /** Opens the entry [value] of [section]: its product, category, product category, post, page or account screen. */
    private fun openValue(section: DashboardDataItem, value: Value, view: View) {
        when (section.item_type) {
            "products" -> ValueClickHandler(DashboardItemHandler(this, section.label), value, 0).invoke(view)
            "blog_categories" -> {
                val openCategory: IdNameListener = { id, name -> OpenCategoryAction(this, id, name, 0).invoke() }
                MiscCallbackLambdas(2, openCategory, value).invoke(view)
            }
            "product_categories" -> MiscCallbackLambdas(7, CartOrderCallback(this, 0), value).invoke(view)
            "posts" -> MiscCallbackLambdas(6, HomeFragmentHandler(this, 9), value).invoke(view)
            "pages" -> MiscCallbackLambdas(8, HomeFragmentHandler(this, 15), value).invoke(view)
            "account" -> launch(
                when (value.type) {
                    "billing" -> OpenBillingAddressesCoroutine(this, null)
                    "shipping" -> OpenShippingAddressesCoroutine(this, null)
                    else -> OpenLoginDialogCoroutine(this, null)
                }
            )
        }
    }

    /** Runs the coroutine body [block] in the view's lifetime. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(block: Any) {
        viewLifecycleOwner.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    fun hideLoading() {
        binding.loadingView.hide()
    }

    /** Shows the new cart [count] in the title bar and the bottom bar's badge when it changed. */
    fun onCountChanged(count: Int) {
        if (count != cartCount) {
            cartCount = count
            HomeFragmentHandler(this, 20).invoke(true)
        }
    }

    /** Loads the dashboard item [id] and hands it to [callback]. */
    fun load(id: String, callback: ViewHolderCallback) {
        viewModel.loadCachedValue(id, callback)
    }

    /** The placeholder grid shown while the sections load. */
    @Composable
    fun MainContent() {
        LazyVerticalGrid(columns = GridCells.Fixed(2), userScrollEnabled = false) {
            GridItemsOrDbCallback(Color.LightGray.value.toLong(), 0).invoke(this)
        }
    }

    fun openBlog(value: Value) {
        openFragment(PostDetailsFragment.newInstance(
            com.obvomex.baselibrary.custompost.AMSPostListValue(itemTitle = value.name, images = value.images?.mapNotNull { it.src })
        ))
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
        android.widget.Toast.makeText(
            requireContext(),
            if (success) com.diystoreiq.app.R.string.premium_purchase_done else com.diystoreiq.app.R.string.premium_purchase_failed,
            android.widget.Toast.LENGTH_LONG
        ).show()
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
