/*
 * Keeps the start-up screen's two backend results in LiveData. Each load call starts a coroutine
 * in viewModelScope that asks SplashRepository and stores the Resource it returns, so the request
 * is cancelled when the view model is cleared.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.defaultData.DefaultData
import kotlinx.coroutines.launch
import repository.SplashRepository

/** View model of the start-up screen. */
class ProductLiveDataSource(private val repository: SplashRepository, application: Application) :
    AndroidViewModel(application) {
    /** Result of the settings request the start-up screen waits for. */
    val liveData = MutableLiveData<Resource<*>>()

    /**
     * Result of the default-data request; empty until loadDefaultData returns.
     */
    val defaultData = MutableLiveData<Resource<DefaultData>>()

    fun loadDefaultData() {
        viewModelScope.launch { defaultData.value = repository.getDefaultData() }
    }

    fun loadSettings() {
        viewModelScope.launch { liveData.value = repository.getSettings() }
    }
}
