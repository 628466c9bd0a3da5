package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.customMenu.CustomMenu
import kotlinx.coroutines.launch
import repository.MenuRepository

/** View model of the side menu. */
class MenuViewModel(private val repository: MenuRepository) : ViewModel() {
    /** The custom menu from the backend, once asked for. */
    val customMenu = MutableLiveData<Resource<CustomMenu>>()

    fun loadCustomMenu() {
        viewModelScope.launch { customMenu.value = repository.getCustomMenu() }
    }
}
