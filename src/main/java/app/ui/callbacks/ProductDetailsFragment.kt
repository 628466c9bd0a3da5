package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.RecyclerView
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentProductDetailsBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.asyncDashboard.Attribute
import com.diystoreiq.app.network.models.asyncDashboard.Image
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.productDetail.ProductDetailsImageModel
import com.diystoreiq.app.network.models.settings.SettingsData
import com.obvomex.baselibrary.custompost.AMSPostListValue
import repository.ProductDetailsRepository
import viewmodel.ProductDetailsViewModel

/** The product details screen. Argument: "product_id" (Long). */
class ProductDetailsFragment :
    BaseBindingFragment<ProductDetailsViewModel, FragmentProductDetailsBinding, ProductDetailsRepository>() {

    /** Adapter of the image pager. */
    class ImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val images = ArrayList<Image>()

        fun updateImages(images: List<Image>) {
            this.images.clear()
            this.images.addAll(images)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            TODO("area: catalogue")
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            TODO("area: catalogue")
        }
    }

    /** State of the image gallery and its thumbnails. */
    class ImageState {
        val imageModel = mutableStateOf<ProductDetailsImageModel?>(null)
    }

    val adapter = ImagesAdapter()

    private val imageState = ImageState()

    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    var settingsData: SettingsData? = null

    var inWishlist = false

    val productId: Long
        get() = requireArguments().getLong("product_id")

    override fun getViewModelClass(): Class<ProductDetailsViewModel> = ProductDetailsViewModel::class.java

    override fun createViewModel(): ProductDetailsRepository =
        ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductDetailsBinding =
        FragmentProductDetailsBinding.inflate(inflater, container, false)

    fun getImageState(): ImageState = imageState

    /** Adds the product to the wishlist ([add]) or removes it; [callback] gets the result. */
    fun wishlistClicked(productId: String, add: Boolean, callback: ProductDetailsCallback) {
        TODO("area: catalogue")
    }

    /** A tap on a related post. */
    fun onItemClickedPageDetail(item: AMSPostListValue, isBookmark: Boolean, position: Int) {
        openFragment(PostDetailsFragment.newInstance(item))
    }

    @Composable
    fun renderValue(value: Value) {
        TODO("area: catalogue")
    }

    @Composable
    fun renderAttribute(attribute: Attribute) {
        TODO("area: catalogue")
    }
}
