package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import com.diystoreiq.app.network.models.defaultData.DefaultData
import repository.ProductListRepository

/** View model of the product list; its fields are what the list's paging source is built from. */
class ProductListViewModel(val repository: ProductListRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var defaultData: DefaultData? = null
    var listener: Any? = null
    var isSearch: Boolean = false
    var isFiltered: Boolean = false

    /** The products at [baseUrl], page by page. */
    @Suppress("UNCHECKED_CAST")
    val products = Pager(PagingConfig(pageSize = 10)) { DispatchLambda(this, 10).invoke() as PagingSource<Int, Any> }
        .flow.cachedIn(viewModelScope)
}
