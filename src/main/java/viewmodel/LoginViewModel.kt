package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Login state shared through the activity's view-model store. */
class LoginViewModel : ViewModel() {
    /** Set to true when the home menu must be loaded again after a login. */
    val reloadMenu = MutableLiveData<Boolean>()

    /** True once the user has logged in or saved the profile. */
    val loginState = MutableLiveData<Boolean>()

    /** Runs when the login dialog of a premium check is dismissed; null for none. */
    var dismissAction: (() -> Unit)? = null

    /** False once the login was opened by a premium check rather than at app launch. */
    var isLaunchFlow: Boolean = true
        private set

    fun markNonLaunchFlow() {
        isLaunchFlow = false
    }
}
