package viewmodel

import androidx.lifecycle.ViewModel
import repository.BillingRepository

/** View model of the billing address form. */
class BillingViewModel(private val repository: BillingRepository) : ViewModel()
