package viewmodel

import androidx.lifecycle.ViewModel
import repository.ForgotPasswordRepository

/** View model of the forgot-password screen. */
class ForgotPasswordViewModel(private val repository: ForgotPasswordRepository) : ViewModel()
