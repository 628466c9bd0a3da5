/*
 * Shows one product loaded by its "product_id" argument: name, price, image pager, HTML
 * description, attributes, variations, a reviews entry and related products. onViewCreated wires
 * the pager, the click listeners told apart by kind numbers, a "cart" price query and a cart
 * observer, then fetches the product in a coroutine. showProduct fills the views, records the
 * product as recently viewed, and starts a second coroutine for variations and related products.
 * Wishlist and cart marks come from ApiData's stored lists and the activity-wide CartViewModel.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.BaseBindingFragment
import app.handlers.MiscCallbackLambdas
import app.premium.TaskRunnable
import app.premium.PremiumAccessHelper
import app.premium.PriceAndFontListenerGroup
import app.database.ViewModelFactory
import coil.load
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentProductDetailsBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.asyncDashboard.Attribute
import com.diystoreiq.app.network.models.asyncDashboard.Image
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.productDetail.ProductDetailsImageModel
import com.diystoreiq.app.network.models.settings.SettingsData
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.custompost.AMSRelatedProductAdapter
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import kotlinx.coroutines.launch
import repository.CartRepository
import repository.ProductDetailsRepository
import viewmodel.CartViewModel
import viewmodel.ProductDetailsViewModel

/** The product details screen. Argument: "product_id" (Long). */
class ProductDetailsFragment :
    BaseBindingFragment<ProductDetailsViewModel, FragmentProductDetailsBinding, ProductDetailsRepository>() {

    /** Adapter of the image pager; a tap on an image opens the gallery at it. */
    class ImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * This is a private copy that updateImages replaces whole, so later changes to the
         * caller's list do not reach the pager.
         */
        private val images = ArrayList<Image>()

        /** Runs with the index of the tapped image. */
        var onImageClick: ((Int) -> Unit)? = null

        fun updateImages(images: List<Image>) {
            this.images.clear()
            this.images.addAll(images)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as ImageView
            view.contentDescription = images[position].alt ?: images[position].name
            view.load(images[position].src) {
                placeholder(AMSThemeColorUtils.getPlaceHolderImage())
                error(AMSThemeColorUtils.getPlaceHolderImage())
            }
            // The position is read at tap time, so it reflects where the page sits now rather than
            // where it was when bound.
            view.setOnClickListener { onImageClick?.invoke(holder.bindingAdapterPosition) }
        }
    }

    /** State of the image gallery and its thumbnails. */
    class ImageState {
        /**
         * Holds the selected index and the image list; showProduct starts it at index 0, and
         * openGallery replaces it with the tapped index.
         */
        val imageModel = mutableStateOf<ProductDetailsImageModel?>(null)
    }

    val adapter = ImagesAdapter()

    private val imageState = ImageState()

    /**
     * It is lazy because it needs an attached context; the first read happens in onViewCreated.
     */
    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    var settingsData: SettingsData? = null

    /**
     * It is set from the stored wishlist in showProduct and from ProductDetailsCallback, and
     * updateWishlistIcon turns it into the heart drawable.
     */
    var inWishlist = false

    /** The cart, shared within the activity. */
    val cart: CartViewModel by activityViewModels {
        // The factory runs only when the activity holds no CartViewModel yet; otherwise the
        // existing one, with its cartUpdated, is shared.
        ViewModelFactory(CartRepository(remoteDataSource.buildApi(ApiInterface::class.java)), requireActivity().application)
    }

    /** True from an add-to-cart tap until the cart answers; then the "added" bar shows. */
    private var adding = false

    /**
     * It is read from the arguments on each access, and a missing key reads as 0.
     */
    val productId: Long
        get() = requireArguments().getLong("product_id")

    override fun getViewModelClass(): Class<ProductDetailsViewModel> = ProductDetailsViewModel::class.java

    override fun createRepository(): ProductDetailsRepository =
        ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductDetailsBinding =
        FragmentProductDetailsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsData = ApiData.instance.getSettingsData(requireContext())
        viewModel.defaultData = defaultData
        binding.viewPager.adapter = adapter
        adapter.onImageClick = ::openGallery
        binding.webDescription.webViewClient = LinkOpenWebViewClient(this)
        // Each tap target gets a ProductDetailsClickListener with its own kind number; the same
        // class serves every button below.
        binding.ivWishlist.setOnClickListener(ProductDetailsClickListener(this, 2))
        binding.tvCart.setOnClickListener(ProductDetailsClickListener(this, 5))
        binding.bottomView.tvClose.setOnClickListener(ProductDetailsClickListener(this, 0))
        binding.bottomView.tvViewCart.setOnClickListener(ProductDetailsClickListener(this, 1))
        binding.tvCustomerReviews.setOnClickListener(ProductDetailsClickListener(this, 7))
        binding.tvWriteReview.setOnClickListener(ProductDetailsClickListener(this, 6))
        binding.tvAllReviews.setOnClickListener(ProductDetailsClickListener(this, 9))
        // Queries the price of the "cart" module; each result goes to a PriceAndFontListenerGroup
        // of kind 1 built with this fragment.
        PremiumAccessHelper.queryModulePrice(this, "cart") { PriceAndFontListenerGroup(1, this, it) }
        binding.rvRelated.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Every cart update clears adding, but only an update that follows this screen's
        // add-to-cart tap shows the "added" bar. A value already held when observing starts
        // arrives with adding false and shows nothing.
        cart.cartUpdated.observe(viewLifecycleOwner) {
            if (adding) binding.bottomView.root.visibility = View.VISIBLE
            adding = false
        }
        lifecycleScope.launch {
            // Any result other than success shows the generic error toast and leaves the screen
            // unfilled.
            when (val result = viewModel.repository.getProduct(productId)) {
                is Resource.Success -> showProduct(result.value)
                else -> Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Fills the screen with [product], kept first among the recently viewed, then loads its related products. */
    private fun showProduct(product: Value) {
        viewModel.product = product
        // Puts this product first and drops its older entry, e.g. [B, A, C] after viewing A is
        // stored as [A, B, C].
        ApiData.instance.setRecentlyViewedProducts(requireContext(),
            listOf(product) + ApiData.instance.getRecentlyViewedProducts(requireContext()).filter { it.id != product.id })
        binding.tvName.text = product.name
        // The currency symbol and the price are joined with no space, e.g. "$" and "12.50" give
        // "$12.50"; a missing part is empty.
        binding.tvPrice.text = "${defaultData.currency_symbol.orEmpty()}${product.price.orEmpty()}"
        // The stored wishlist holds ids as text, so the Long id is compared as a string.
        inWishlist = productId.toString() in ApiData.instance.getWishListData(requireContext())
        updateWishlistIcon()
        val images = product.images.orEmpty()
        adapter.updateImages(images)
        imageState.imageModel.value = ProductDetailsImageModel(0, images)
        // the first image is shown once the pager is laid out, unless the screen has left by then
        binding.viewPager.post { if (isReady) ProductDetailsAction(this, 0).run() }
        binding.webDescription.loadDataWithBaseURL(null, product.description.orEmpty(), "text/html", "utf-8", null)
        // This is a snapshot state list, so variations added by the coroutine below recompose the
        // attribute block without another setContent call.
        val variations = mutableStateListOf<Value>()
        binding.composeAttributes.setContent {
            Column(Modifier.padding(horizontal = 16.dp)) {
                product.attributes.orEmpty().forEach { renderAttribute(it) }
                variations.forEach { renderValue(it) }
            }
        }
        MiscCallbackLambdas(17, this, product).invoke(getString(R.string.product_reviews))
        binding.btnAddToCart.setOnClickListener {
            // Set before the call so that the cartUpdated observer can tell the update came from a
            // tap here.
            adding = true
            cart.addToCart(requireContext(), product.id, product.name, product.price, 1)
        }
        lifecycleScope.launch {
            // Only a "variable" product fetches variations, and a failed fetch adds none. This
            // step finishes before the related products start loading.
            if (product.type == "variable") (viewModel.repository.getVariations(product.id) as? Resource.Success)?.value?.let(variations::addAll)
            // Related products are fetched one at a time in id order, and failures are dropped,
            // e.g. three ids with one failing give two entries. Nothing shows until all have
            // answered.
            val related = product.related_ids.orEmpty().mapNotNull {
                (viewModel.repository.getProduct(it) as? Resource.Success)?.value
            }
            showRelated(related)
        }
    }

    private fun showRelated(products: List<Value>) {
        // The wishlist and cart are read once here, so the related cards keep these marks until
        // the list is rebuilt.
        val wishlist = ApiData.instance.getWishListData(requireContext())
        val lines = ApiData.instance.getCartProducts(requireContext())
        // Each related Value becomes a card model; its cart quantity is that of the first cart
        // line with the same product id, or 0.
        val items = products.map {
            AMSPostListValue(
                itemTitle = it.name, images = it.images?.mapNotNull { image -> image.src }, imageRatio = "1:1",
                isWishListed = it.id.toString() in wishlist, showWishList = true, enableReviews = true,
                enableRating = true, stockStatus = it.stock_status, itemId = it.id.toString(),
                regularPrice = "${defaultData.currency_symbol.orEmpty()}${it.price.orEmpty()}",
                rating = it.average_rating, ratingCount = it.rating_count ?: 0,
                cartQuantity = lines.firstOrNull { line -> line.product_id == it.id }?.quantity ?: 0,
            )
        }
        binding.tvRelated.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.rvRelated.adapter = AMSRelatedProductAdapter(items).apply {
            // Cards carry ids as text, so a tap maps back to its Value by comparing the
            // stringified id.
            onProductClick = { item -> products.firstOrNull { it.id.toString() == item.itemId }?.let(::openProduct) }
            // Kind 16 adds and kind 15 removes. The callback sets this screen's own heart from the
            // returned wishlist, whichever card was tapped.
            onWishlistClick = { item, add -> wishlistClicked(item.itemId.orEmpty(), add, ProductDetailsCallback(this@ProductDetailsFragment, if (add) 16 else 15)) }
            onCartQuantityChanged = { item, quantity -> products.firstOrNull { it.id.toString() == item.itemId }?.let { setCartQuantity(it, quantity) } }
        }
    }

    /** Puts [quantity] of [product] in the cart: its line is added to, taken from, or removed at 0. */
    private fun setCartQuantity(product: Value, quantity: Int) {
        // The stored cart line decides the change: the line is removed at 0, and otherwise the
        // difference is added. For example, a line of 2 set to 5 adds 3, and set to 1 passes -1.
        val line = ApiData.instance.getCartProducts(requireContext()).firstOrNull { it.product_id == product.id }
        if (quantity == 0 && line != null) cart.removeItem(requireContext(), line.id)
        else cart.addToCart(requireContext(), product.id, product.name, product.price, quantity - (line?.quantity ?: 0))
    }

    /** Opens the details of [product] on top of this screen. */
    fun openProduct(product: Value) {
        // The product is stored as selected before the new screen opens; the new screen still
        // loads it by product_id.
        ApiData.instance.setSelectedProduct(requireContext(), product)
        openFragment(ProductDetailsFragment().apply { arguments = bundleOf("product_id" to product.id) })
    }

    private fun openGallery(index: Int) {
        // Before showProduct has set the model there is nothing to show, so the tap is ignored.
        val images = imageState.imageModel.value?.images ?: return
        // The tapped index is stored first so that the gallery opens on it.
        imageState.imageModel.value = ProductDetailsImageModel(index, images)
        // GalleryFragment gets its images and its selection as properties, not as arguments.
        openFragment(GalleryFragment().apply { list = images; selected = imageState.imageModel.value })
    }

    fun updateWishlistIcon() {
        binding.ivWishlist.setImageResource(if (inWishlist) R.drawable.ic_heart_red else R.drawable.ic_heart)
    }

    fun getImageState(): ImageState = imageState

    /** Adds the product to the wishlist ([add]) or removes it; [callback] gets the result. */
    fun wishlistClicked(productId: String, add: Boolean, callback: ProductDetailsCallback) {
        // The header value joins the type and the token with a space, e.g. type Bearer and token T
        // give "Bearer T"; it is null when no login is stored.
        val token = ApiData.instance.getLoginData(requireContext())?.let { "${it.token_type} ${it.access_token}" }
        lifecycleScope.launch { callback(viewModel.repository.updateWishlist(productId, add, token)) }
    }

    /** A tap on a related post. */
    fun onItemClickedPageDetail(item: AMSPostListValue, isBookmark: Boolean, position: Int) {
        openFragment(PostDetailsFragment.newInstance(item))
    }

    /** One variation of a variable product; a tap shows its image. */
    @Composable
    fun renderValue(value: Value) {
        // A tap runs a TaskRunnable of kind 6 at once, with this variation as the only list entry.
        Text(value.name.orEmpty(), Modifier.clickable { TaskRunnable(6, arrayListOf(value), this).run() }.padding(vertical = 4.dp))
    }

    /** One attribute: its name, then its options. */
    @Composable
    fun renderAttribute(attribute: Attribute) {
        Text(
            "${attribute.name}: ${attribute.options.orEmpty().joinToString().ifEmpty { attribute.defaultSelectedValue.orEmpty() }}",
            Modifier.padding(vertical = 4.dp),
            fontWeight = FontWeight.Medium,
        )
    }
}
