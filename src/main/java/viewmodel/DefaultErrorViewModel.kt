package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import repository.DefaultErrorRepository

/** View model of the error screen. */
class DefaultErrorViewModel(private val repository: DefaultErrorRepository, application: Application) : AndroidViewModel(application)
