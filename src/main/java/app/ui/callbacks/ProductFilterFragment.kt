package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentProductFilterComposeBinding
import com.diystoreiq.app.network.ApiInterface
import repository.ProductListRepository
import viewmodels.ProductFilterViewModel

/** The product filter screen. */
class ProductFilterFragment :
    BaseBindingFragment<ProductFilterViewModel, FragmentProductFilterComposeBinding, ProductListRepository>() {

    override fun getViewModelClass(): Class<ProductFilterViewModel> = ProductFilterViewModel::class.java

    override fun createViewModel(): ProductListRepository =
        ProductListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductFilterComposeBinding =
        FragmentProductFilterComposeBinding.inflate(inflater, container, false)
}
