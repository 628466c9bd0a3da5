package viewmodels

import androidx.lifecycle.ViewModel
import repository.MyOrdersRepository

/** View model of the order list; its fields are what the list's paging source is built from. */
class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var customerId: String = ""
    var listener: Any? = null
}
