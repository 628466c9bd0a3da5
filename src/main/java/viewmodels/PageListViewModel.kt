package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.pagesData.PagesData
import datasource.PageListDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import repository.PageListRepository

/** View model of the CMS page list. */
class PageListViewModel(val repository: PageListRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var listener: Any? = null

    /** The pages; every refresh builds a new source from the fields above as they are then. */
    @JvmField
    val pages: Flow<PagingData<Any>> =
        Pager(PagingConfig(pageSize = PageListDataSource.PAGE_SIZE)) { DispatchLambda(this, 8).invoke() as PageListDataSource }
            .flow
            .cachedIn(viewModelScope)

    private val _pagesResponse = MutableLiveData<Resource<PagesData>>()

    /** Every page at once, as the last [getPages] received them. */
    val pagesResponse: LiveData<Resource<PagesData>> get() = _pagesResponse

    /** Asks the backend for every page at [baseUrl]. */
    fun getPages() {
        viewModelScope.launch { _pagesResponse.value = repository.getPages(baseUrl, emptyMap(), headers) }
    }
}
