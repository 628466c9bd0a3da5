package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.viewModels
import app.database.BaseBindingFragment
import app.viewmodels.ImagesViewModelState
import com.diystoreiq.app.databinding.FragmentNewReviewNewBinding
import com.diystoreiq.app.network.ApiInterface
import repository.ReviewsRepository
import viewmodels.ReviewsViewModel

/** The write-review screen. Argument: "product_id". */
class NewReviewFragment :
    BaseBindingFragment<ReviewsViewModel, FragmentNewReviewNewBinding, ReviewsRepository>() {

    val imagesViewModelState: ImagesViewModelState by viewModels()

    var textColor = Color.Black

    override fun getViewModelClass(): Class<ReviewsViewModel> = ReviewsViewModel::class.java

    override fun createViewModel(): ReviewsRepository =
        ReviewsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewReviewNewBinding =
        FragmentNewReviewNewBinding.inflate(inflater, container, false)

    /** Reports the result of submitting the review. */
    fun showResultPopup(title: String?, message: String, buttonText: String?, isSuccess: Boolean) {
        TODO("area: catalogue")
    }

    @Composable
    fun Content() {
        TODO("area: catalogue")
    }
}
