package viewmodel

import androidx.lifecycle.ViewModel
import repository.AddressRepository

/** View model of the addresses. */
class AddressViewModel(private val repository: AddressRepository) : ViewModel()
