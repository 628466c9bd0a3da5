package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import com.diystoreiq.app.network.ApiInterface
import repository.ReviewsRepository
import viewmodels.ReviewsViewModel

/** The reviews of a product. */
class ProductReviewsFragment :
    BaseBindingFragment<ReviewsViewModel, ViewBinding, ReviewsRepository>() {

    override fun getViewModelClass(): Class<ReviewsViewModel> = ReviewsViewModel::class.java

    override fun createViewModel(): ReviewsRepository =
        ReviewsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        TODO("area: catalogue")
    }

    @Composable
    fun Content() {
        TODO("area: catalogue")
    }
}
