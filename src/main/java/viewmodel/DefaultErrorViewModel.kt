/*
 * Loads the default data and the settings for the error screen. Each call is launched in
 * viewModelScope and stored in its own LiveData when it finishes. The two loads are independent,
 * so either can be retried alone, and they may finish in either order.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.settings.SettingsData
import kotlinx.coroutines.launch
import repository.DefaultErrorRepository

/** View model of the error screen. */
class DefaultErrorViewModel(private val repository: DefaultErrorRepository, application: Application) :
    AndroidViewModel(application) {
    val defaultData = MutableLiveData<Resource<DefaultData>>()

    val settings = MutableLiveData<Resource<SettingsData>>()

    fun loadDefaultData() {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
        viewModelScope.launch { defaultData.value = repository.getDefaultData() }
    }

    fun loadSettings() {
        viewModelScope.launch { settings.value = repository.getSettings() }
    }
}
