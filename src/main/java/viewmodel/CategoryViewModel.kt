package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.blogCategories.BlogCategories
import kotlinx.coroutines.launch
import repository.CategoryRepository

/** View model of the category list. */
class CategoryViewModel(private val repository: CategoryRepository) : ViewModel() {
    val categories = MutableLiveData<Resource<BlogCategories>?>()

    /** Loads the categories of the taxonomy whose REST base is [restBase]. */
    fun loadCategories(restBase: String) {
        viewModelScope.launch { categories.value = repository.getCategories(restBase) }
    }
}
