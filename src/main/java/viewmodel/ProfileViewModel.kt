package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.AmsJsonObject
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch
import repository.ProfileRepository

/** View model of the profile screens (change password, edit profile, delete account). */
class ProfileViewModel(private val repository: ProfileRepository) : ViewModel() {
    private val statusData = MutableLiveData<Resource<AmsJsonObject>>()

    /** Result of the last change-password request. */
    val status: LiveData<Resource<AmsJsonObject>> = statusData

    private val deleteData = MutableLiveData<Resource<AmsJsonObject>>()

    /** Result of the delete-account request. */
    val deleteStatus: LiveData<Resource<AmsJsonObject>> = deleteData

    private val profileData = MutableLiveData<Resource<UserProfileData>>()

    /** Result of the last profile save. */
    val profile: LiveData<Resource<UserProfileData>> = profileData

    fun changePassword(url: String, token: String, body: HashMap<String, String>) {
        statusData.value = Resource.Loading()
        viewModelScope.launch {
            statusData.value = repository.changePassword(url, token, body)
        }
    }

    /** Deletes the account [userId]; run by DeleteUserCoroutine in viewModelScope. */
    suspend fun deleteUser(url: String, userId: String, token: String) {
        deleteData.value = repository.deleteUser(url, userId, token)
    }

    fun updateProfile(token: String, body: HashMap<String, String>) {
        viewModelScope.launch {
            profileData.value = repository.updateProfile(token, body)
        }
    }
}
