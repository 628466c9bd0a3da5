package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.submitReview.SubmitReviewData
import kotlinx.coroutines.launch
import repository.ReviewsRepository

/** View model of the product reviews; its fields are what the list's paging source is built from. */
class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()

    /** The reviews at [baseUrl], page by page; each load builds its source through [DispatchLambda] kind 11. */
    @Suppress("UNCHECKED_CAST")
    val reviews = Pager(PagingConfig(pageSize = 10, initialLoadSize = 10)) {
        DispatchLambda(this, 11).invoke() as PagingSource<Int, Any>
    }.flow.cachedIn(viewModelScope)

    /** The answer to the last review submitted. */
    val submitted = MutableLiveData<Resource<SubmitReviewData>>()

    fun submitReview(productId: String, review: Map<String, Any?>) {
        viewModelScope.launch { submitted.value = repository.submitReview(productId, review) }
    }
}
