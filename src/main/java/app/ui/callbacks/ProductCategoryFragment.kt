package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import com.diystoreiq.app.network.ApiInterface
import repository.ProductCategoryRepository
import viewmodel.ProductCategoryViewModel

/** The products of a category, opened from the dashboard. */
class ProductCategoryFragment :
    BaseBindingFragment<ProductCategoryViewModel, ViewBinding, ProductCategoryRepository>() {

    override fun getViewModelClass(): Class<ProductCategoryViewModel> = ProductCategoryViewModel::class.java

    override fun createViewModel(): ProductCategoryRepository =
        ProductCategoryRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        TODO("area: catalogue")
    }

    @Composable
    fun Content() {
        TODO("area: catalogue")
    }
}
