package viewmodel

import androidx.lifecycle.ViewModel
import repository.ShippingRepository

/** View model of the shipping methods. */
class ShippingViewModel2(private val repository: ShippingRepository) : ViewModel()
