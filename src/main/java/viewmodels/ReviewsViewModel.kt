package viewmodels

import androidx.lifecycle.ViewModel
import repository.ReviewsRepository

/** View model of the product reviews; its fields are what the list's paging source is built from. */
class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
}
