package viewmodel

import androidx.lifecycle.ViewModel
import repository.WebviewRepository

/** View model of the web view screen. */
class WebviewViewModel(private val repository: WebviewRepository) : ViewModel()
