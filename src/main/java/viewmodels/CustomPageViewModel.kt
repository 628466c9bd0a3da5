package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.customApi.pages.CustomPageList
import datasource.CustomPageDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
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

    /** Every custom page that matches [queryParams] at once, as the last [getCustomPages] received them. */
    val customPages = MutableLiveData<Resource<CustomPageList>>()

    fun getCustomPages() {
        viewModelScope.launch { customPages.value = repository.getCustomPages(baseUrl, queryParams, headers) }
    }
}
