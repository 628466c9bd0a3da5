/*
 * Shows a product's images in a view pager and can open it at a chosen image. list and selected
 * are read only in onViewCreated, so setting them after the view exists changes nothing on screen.
 * When selected is set, a TaskRunnable of kind 5 is posted to the pager with this fragment and
 * that image. selectImage clamps an index into the range of a given image list.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentGalleryBinding
import com.diystoreiq.app.network.ApiInterface
import app.premium.TaskRunnable
import com.diystoreiq.app.network.models.asyncDashboard.Image
import com.diystoreiq.app.network.models.productDetail.ProductDetailsImageModel
import repository.ProductDetailsRepository
import viewmodel.ProductDetailsViewModel

/** The full-screen gallery of a product's images. */
class GalleryFragment :
    BaseBindingFragment<ProductDetailsViewModel, FragmentGalleryBinding, ProductDetailsRepository>() {

    /** The images shown. */
    var list: List<Image> = emptyList()

    /** The image to open at. */
    var selected: ProductDetailsImageModel? = null

    /** The index of the selected image. */
    var selectedIndex = 0

    override fun getViewModelClass(): Class<ProductDetailsViewModel> = ProductDetailsViewModel::class.java

    override fun createRepository(): ProductDetailsRepository =
        ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGalleryBinding =
        FragmentGalleryBinding.inflate(inflater, container, false)

    /** Marks image [index] of [images] as the selected thumbnail. */
    fun selectImage(index: Int, images: List<Image>) {
        // With 4 images, 7 becomes 3 and -1 becomes 0; with no images the upper bound is floored
        // at 0, which keeps the range valid and gives 0.
        selectedIndex = index.coerceIn(0, (images.size - 1).coerceAtLeast(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets a copy of list's contents once, here.
        binding.viewPager.adapter = ProductDetailsFragment.ImagesAdapter().apply { updateImages(list) }
        // Posted to the pager's message queue, so it runs after the adapter is set, not during
        // view creation.
        selected?.let { binding.viewPager.post(TaskRunnable(5, this, it)) }
    }
}
