package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentWishListBinding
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

    @Composable
    fun Content() {
        TODO("area: catalogue")
    }
}
