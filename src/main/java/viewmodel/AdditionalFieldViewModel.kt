package viewmodel

import androidx.lifecycle.ViewModel
import repository.AdditionalFieldRepository

/** View model of the additional checkout fields. */
class AdditionalFieldViewModel(private val repository: AdditionalFieldRepository) : ViewModel()
