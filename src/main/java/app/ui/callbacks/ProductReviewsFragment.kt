// Nothing opens this screen (only its restart lambda, RecomposeUpdater mode 3, names it): Content stays empty.
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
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
        val view = ComposeView(inflater.context).apply { setContent { this@ProductReviewsFragment.Content() } }
        return ViewBinding { view }
    }

    @Composable
    fun Content() {
    }
}
