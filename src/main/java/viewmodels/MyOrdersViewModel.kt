package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import repository.MyOrdersRepository

/** View model of the order list; its fields are what the list's paging source is built from. */
class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var customerId: String = ""
    var listener: Any? = null

    /** The orders, page by page; each load builds its source through [DispatchLambda] kind 7. */
    @Suppress("UNCHECKED_CAST")
    val orders = Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) {
        DispatchLambda(this, 7).invoke() as PagingSource<Int, Any>
    }.flow.cachedIn(viewModelScope)

    companion object {
        /** The orders the backend answers per page. */
        const val PAGE_SIZE = 10
    }
}
