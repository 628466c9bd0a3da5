package viewmodels

import androidx.lifecycle.ViewModel
import repository.MyAppsRepository

/** View model of the all-apps list; its fields are what the list's paging source is built from. */
class MyAppsViewModel(val repository: MyAppsRepository) : ViewModel() {
    var baseUrl: String = ""
    var listener: Any? = null
}
