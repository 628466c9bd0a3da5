package viewmodel

import androidx.lifecycle.ViewModel
import repository.ProductCategoryRepository

/** View model of the product categories; their products page through `ProductListViewModel`. */
class ProductCategoryViewModel(private val repository: ProductCategoryRepository) : ViewModel()
