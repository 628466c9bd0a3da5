package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import repository.LoginRepository

/** View model of the login screen. */
class LoginViewModel2(private val repository: LoginRepository, application: Application) : AndroidViewModel(application)
