package viewmodels

import androidx.lifecycle.ViewModel
import repository.BookmarkRepository

/** View model of the bookmark list; its fields are what the list's paging source is built from. */
class BookmarkViewModel2(val repository: BookmarkRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var listener: Any? = null
    var isSearch: Boolean = false
    var isFiltered: Boolean = false
    var isSorted: Boolean = false
    var categories: String = ""
    var tags: String = ""
    var searchQuery: String = ""
}
