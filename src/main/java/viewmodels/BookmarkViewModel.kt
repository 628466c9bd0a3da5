package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import datasource.BookmarkDataSource
import kotlinx.coroutines.flow.Flow
import repository.DetailsRepository

/** View model of the bookmarked posts; its fields are what the list's paging source is built from. */
class BookmarkViewModel(val repository: DetailsRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var itemId: String = ""
    var isSearch: Boolean = false
    var isFiltered: Boolean = false
    var bookmarkIds: ArrayList<String> = ArrayList()

    /** The bookmarked posts; every refresh builds a new source from the fields above as they are then. */
    @JvmField
    val posts: Flow<PagingData<Any>> =
        Pager(PagingConfig(pageSize = 10)) { DispatchLambda(this, 5).invoke() as BookmarkDataSource }
            .flow
            .cachedIn(viewModelScope)
}
