package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import datasource.CustomPageDataSource
import kotlinx.coroutines.flow.Flow
import repository.CustomPageRepository

/** View model of a custom page list; its fields are what the list's paging source is built from. */
class CustomPageViewModel(val repository: CustomPageRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var listener: Any? = null
    var queryParams: HashMap<String, String> = HashMap()

    /** The custom pages; every refresh builds a new source from the fields above as they are then. */
    @JvmField
    val pages: Flow<PagingData<Any>> =
        Pager(PagingConfig(pageSize = CustomPageDataSource.PAGE_SIZE)) { DispatchLambda(this, 4).invoke() as CustomPageDataSource }
            .flow
            .cachedIn(viewModelScope)
}
