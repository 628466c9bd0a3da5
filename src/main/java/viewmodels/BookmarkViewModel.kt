package viewmodels

import androidx.lifecycle.ViewModel
import repository.DetailsRepository

/** View model of the bookmarked posts; its fields are what the list's paging source is built from. */
class BookmarkViewModel(val repository: DetailsRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var itemId: String = ""
    var isSearch: Boolean = false
    var isFiltered: Boolean = false
    var bookmarkIds: ArrayList<String> = ArrayList()
}
