package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentProductListComposeBinding
import com.diystoreiq.app.network.ApiInterface
import repository.ProductListRepository
import viewmodels.ProductListViewModel

/** The product list screen. */
class ProductListComposeFragment :
    BaseBindingFragment<ProductListViewModel, FragmentProductListComposeBinding, ProductListRepository>() {

    override fun getViewModelClass(): Class<ProductListViewModel> = ProductListViewModel::class.java

    override fun createViewModel(): ProductListRepository =
        ProductListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductListComposeBinding =
        FragmentProductListComposeBinding.inflate(inflater, container, false)

    @Composable
    fun ProductListScreen() {
        TODO("area: catalogue")
    }
}
