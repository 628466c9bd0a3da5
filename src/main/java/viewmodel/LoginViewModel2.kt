package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.PrefsHelper
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.userProfile.UserProfileData
import com.google.gson.Gson
import kotlinx.coroutines.launch
import repository.LoginRepository

/** View model of the login screen. */
class LoginViewModel2(private val repository: LoginRepository, application: Application) : AndroidViewModel(application) {

    /** The signed-in user's profile, or why the sign-in failed. */
    val loginResult = MutableLiveData<Resource<UserProfileData>>()

    /** Signs in; once the profile has come, the login data, the profile and "isLoggedIn" are stored. */
    fun login(email: String, password: String) {
        viewModelScope.launch {
            val login = repository.login(email, password)
            if (login !is Resource.Success) {
                loginResult.value = login as Resource.Failure
                return@launch
            }
            val profile = repository.getUserProfile("${login.value.token_type} ${login.value.access_token}")
            if (profile is Resource.Success) {
                val context = getApplication<Application>()
                ApiData.instance.setLoginData(context, Gson().toJson(login.value))
                ApiData.instance.setUserProfileData(context, Gson().toJson(profile.value))
                PrefsHelper.putBoolean(context, "isLoggedIn", true)
            }
            loginResult.value = profile
        }
    }
}
