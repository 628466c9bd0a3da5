package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.asyncDashboard.Value
import kotlinx.coroutines.launch
import repository.ProductCategoryRepository

/** View model of the product categories. */
class ProductCategoryViewModel(private val repository: ProductCategoryRepository) : ViewModel() {
    /** The category's products; null while they load. */
    val products = mutableStateOf<Resource<List<Value>>?>(null)

    fun loadProducts(url: String, orderBy: String, order: String) {
        viewModelScope.launch { products.value = repository.getProducts(url, orderBy, order) }
    }
}
