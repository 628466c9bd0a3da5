package viewmodels

import androidx.lifecycle.ViewModel
import repository.CustomPageRepository

/** View model of a custom page list; its fields are what the list's paging source is built from. */
class CustomPageViewModel(val repository: CustomPageRepository) : ViewModel() {
    var baseUrl: String = ""
    var headers: HashMap<String, String> = HashMap()
    var listener: Any? = null
    var queryParams: HashMap<String, String> = HashMap()
}
