/*
 * Collects a name, a one-to-five star rating and review text in a Compose form, then submits them
 * for the product whose id arrives in the "product_id" argument. submit shows the progress bar and
 * calls the view model's submitReview. The view model's submitted live data is observed through an
 * ObserverAdapter wrapping CallbackHandler code 22, and showResultPopup presents the outcome in a
 * dialog. The form values live only in remembered Compose state, so they are lost when the
 * composition is discarded.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.handlers.ObserverAdapter
import app.viewmodels.ImagesViewModelState
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentNewReviewNewBinding
import com.diystoreiq.app.network.ApiInterface
import repository.ReviewsRepository
import viewmodels.ReviewsViewModel

/** The write-review screen. Argument: "product_id". */
class NewReviewFragment :
    BaseBindingFragment<ReviewsViewModel, FragmentNewReviewNewBinding, ReviewsRepository>() {

    /**
     * Scoped to this fragment rather than the activity.
     */
    val imagesViewModelState: ImagesViewModelState by viewModels()

    /**
     * A plain var, not Compose state, so changing it does not redraw Content; the new colour
     * applies only at the next recomposition.
     */
    var textColor = Color.Black

    override fun getViewModelClass(): Class<ReviewsViewModel> = ReviewsViewModel::class.java

    override fun createRepository(): ReviewsRepository =
        ReviewsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewReviewNewBinding =
        FragmentNewReviewNewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when it is recreated.
        viewModel.submitted.observe(viewLifecycleOwner, ObserverAdapter(CallbackHandler(this, 22), 22))
        binding.composeView.setContent { Content() }
    }

    /** Reports the result of submitting the review; after a success, OK leaves the screen. */
    fun showResultPopup(title: String?, message: String, buttonText: String?, isSuccess: Boolean) {
        // Without a button text the dialog uses the system OK label; after a failure, OK only
        // dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText ?: getString(android.R.string.ok)) { _, _ ->
                if (isSuccess) parentFragmentManager.popBackStack()
            }
            .show()
    }

    private fun submit(name: String, review: String, rating: Int) {
        binding.progressBar.visibility = View.VISIBLE
        // A missing "product_id" is sent as an empty string; if no star was tapped, the rating is
        // sent as 0.
        viewModel.submitReview(requireArguments().getString("product_id").orEmpty(),
            mapOf("reviewer" to name, "review" to review, "rating" to rating))
    }

    /** The name, the rating stars, the review text and the submit button. */
    @Composable
    fun Content() {
        // remember keeps these values across recompositions but not across a new composition.
        var name by remember { mutableStateOf("") }
        var review by remember { mutableStateOf("") }
        var rating by remember { mutableIntStateOf(0) }
        Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
            Text(stringResource(R.string.review_name_hint), color = textColor)
            TextField(name, { name = it }, Modifier.fillMaxWidth())
            Text(stringResource(R.string.review_rating), Modifier.padding(top = 12.dp), color = textColor)
            // Star N is filled while N is at most rating, so rating 3 draws ★★★☆☆; tapping a star
            // sets rating to its number.
            Row {
                (1..5).forEach { star ->
                    Text(if (star <= rating) "★" else "☆", Modifier.clickable { rating = star }.padding(4.dp),
                        color = Color(0xFFFFA000), fontSize = 28.sp)
                }
            }
            ReviewHeadingContent(this@NewReviewFragment)
            ReviewTextContent(this@NewReviewFragment)
            TextField(review, { review = it }, Modifier.fillMaxWidth())
            // The click reads name, review and rating at the moment of the tap.
            Button({ submit(name, review, rating) }, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.review_submit)) }
        }
    }
}
