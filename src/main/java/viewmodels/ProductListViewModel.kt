package viewmodels

import androidx.lifecycle.ViewModel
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
}
