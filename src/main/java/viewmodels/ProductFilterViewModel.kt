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
import com.diystoreiq.app.network.models.defaultData.DefaultData
import kotlinx.coroutines.launch
import repository.ProductListRepository

/** View model of the product filter; its fields are what the list's paging source is built from. */
class ProductFilterViewModel(val repository: ProductListRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var defaultData: DefaultData? = null
    var listener: Any? = null
    var isSearch: Boolean = false
    var isFiltered: Boolean = false
    var searchQuery: String = ""

    /** The filter attributes, each with "name" and its "terms". */
    val options = MutableLiveData<Resource<List<Map<String, Any?>>>>()

    /** The products at [baseUrl] matching [searchQuery], page by page; built anew on each screen. */
    @Suppress("UNCHECKED_CAST")
    val products get() = Pager(PagingConfig(pageSize = 10)) { DispatchLambda(this, 12).invoke() as PagingSource<Int, Any> }.flow

    fun loadOptions(url: String) {
        viewModelScope.launch { options.value = repository.getFilterOptions(url) }
    }
}
