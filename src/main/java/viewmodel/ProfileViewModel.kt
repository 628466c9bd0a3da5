package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.AmsJsonObject
import kotlinx.coroutines.launch
import repository.ProfileRepository

/** View model of the profile screens (change password, delete account). */
class ProfileViewModel(private val repository: ProfileRepository) : ViewModel() {
    private val statusData = MutableLiveData<Resource<AmsJsonObject>>()

    /** Result of the last change-password request. */
    val status: LiveData<Resource<AmsJsonObject>> = statusData

    fun changePassword(url: String, token: String, body: HashMap<String, String>) {
        statusData.value = Resource.Loading()
        viewModelScope.launch {
            statusData.value = repository.changePassword(url, token, body)
        }
    }
}
