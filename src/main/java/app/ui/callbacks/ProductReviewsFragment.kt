package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import com.diystoreiq.app.network.ApiInterface
import repository.ReviewsRepository
import viewmodels.ReviewsViewModel

/** The reviews of a product: the view model and the Compose view of the reviews list ([ReviewsFragment]). */
abstract class ProductReviewsFragment :
    BaseBindingFragment<ReviewsViewModel, ViewBinding, ReviewsRepository>() {

    override fun getViewModelClass(): Class<ReviewsViewModel> = ReviewsViewModel::class.java

    override fun createRepository(): ReviewsRepository =
        ReviewsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = ComposeView(inflater.context).apply { setContent { this@ProductReviewsFragment.Content(currentComposer, 0) } }
        return ViewBinding { view }
    }

    /** The screen's content, composed with [composer]; it restarts through [RecomposeUpdater] mode 3. */
    abstract fun Content(composer: Composer, changed: Int)
}
