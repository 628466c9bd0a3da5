package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.database.BaseBindingFragment
import app.handlers.UiActionHandler
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentWishListBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import repository.ProductListRepository
import viewmodels.ProductListViewModel

/** The wishlist, despite the name. */
class SearchResultsFragment :
    BaseBindingFragment<ProductListViewModel, FragmentWishListBinding, ProductListRepository>() {

    override fun getViewModelClass(): Class<ProductListViewModel> = ProductListViewModel::class.java

    override fun createViewModel(): ProductListRepository =
        ProductListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWishListBinding =
        FragmentWishListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarPosts.setTitleBarHeading(getString(R.string.wishlist_title))
        binding.wishListCompose.setContent { Content() }
        // The title bar shows how many items the cart holds.
        UiActionHandler(23, ArrayList(ApiData.instance.getCartProducts(requireContext())), this).invoke(true)
    }

    @Composable
    fun Content() {
        TODO("area: catalogue")
    }
}
