package viewmodel

import androidx.lifecycle.ViewModel
import repository.CategoryRepository

/** View model of the category list. */
class CategoryViewModel(private val repository: CategoryRepository) : ViewModel()
