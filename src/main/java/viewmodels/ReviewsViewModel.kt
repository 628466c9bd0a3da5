package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.reviewRating.ReviewRatingData
import com.diystoreiq.app.network.models.submitReview.SubmitReviewData
import kotlinx.coroutines.launch
import repository.ReviewsRepository

/** View model of the product reviews; its fields are what the list's paging source is built from. */
class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()

    /** The last page of reviews loaded, with its number. */
    val reviews = MutableLiveData<Pair<Int, Resource<List<ReviewRatingData.Review>>>>()

    /** The answer to the last review submitted. */
    val submitted = MutableLiveData<Resource<SubmitReviewData>>()

    fun loadReviews(productId: String, page: Int) {
        viewModelScope.launch { reviews.value = page to repository.getReviews(productId, page) }
    }

    fun submitReview(productId: String, review: Map<String, Any?>) {
        viewModelScope.launch { submitted.value = repository.submitReview(productId, review) }
    }
}
