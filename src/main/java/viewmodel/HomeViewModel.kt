package viewmodel

import androidx.lifecycle.ViewModel
import repository.HomeRepository

/** View model of the home dashboard. */
class HomeViewModel(private val repository: HomeRepository) : ViewModel()
