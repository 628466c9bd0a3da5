package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import datasource.PageListDataSource
import kotlinx.coroutines.flow.Flow
import repository.PageListRepository

/** View model of the CMS page list. */
class PageListViewModel(val repository: PageListRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var listener: Any? = null

    /** The pages; every refresh builds a new source from the fields above as they are then. */
    @JvmField
    val pages: Flow<PagingData<Any>> =
        Pager(PagingConfig(pageSize = 10)) { DispatchLambda(this, 8).invoke() as PageListDataSource }
            .flow
            .cachedIn(viewModelScope)
}
