package viewmodel

import androidx.lifecycle.ViewModel
import repository.MenuRepository

/** View model of the side menu. */
class MenuViewModel(private val repository: MenuRepository) : ViewModel()
