package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentGalleryBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.asyncDashboard.Image
import repository.ProductDetailsRepository
import viewmodel.ProductDetailsViewModel

/** The full-screen gallery of a product's images. */
class GalleryViewHolder :
    BaseBindingFragment<ProductDetailsViewModel, FragmentGalleryBinding, ProductDetailsRepository>() {

    /** The images shown. */
    var list: List<Image> = emptyList()

    override fun getViewModelClass(): Class<ProductDetailsViewModel> = ProductDetailsViewModel::class.java

    override fun createViewModel(): ProductDetailsRepository =
        ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGalleryBinding =
        FragmentGalleryBinding.inflate(inflater, container, false)

    /** Marks image [index] of [images] as the selected thumbnail. */
    fun selectImage(index: Int, images: List<Image>) {
        TODO("area: catalogue")
    }
}
