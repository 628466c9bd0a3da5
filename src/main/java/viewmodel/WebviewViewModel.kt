package viewmodel

import androidx.lifecycle.ViewModel
import repository.WebviewRepository

/** View model of the web view screen. */
class WebviewViewModel(private val repository: WebviewRepository) : ViewModel() {
    /** The address on screen, kept so a rebuilt view shows the page the user went on to. */
    var url: String? = null
}
