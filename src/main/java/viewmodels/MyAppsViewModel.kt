package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.handlers.DispatchLambda
import datasource.MyAppsDataSource
import kotlinx.coroutines.flow.Flow
import repository.MyAppsRepository

/** View model of the all-apps list; its fields are what the list's paging source is built from. */
class MyAppsViewModel(val repository: MyAppsRepository) : ViewModel() {
    var baseUrl: String = "my-apps"
    var listener: Any? = null

    /** The apps; every refresh builds a new source from the fields above as they are then. */
    val apps: Flow<PagingData<Any>> =
        Pager(PagingConfig(pageSize = 10)) { DispatchLambda(this, 6).invoke() as MyAppsDataSource }
            .flow
            .cachedIn(viewModelScope)
}
