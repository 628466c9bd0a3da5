package viewmodel

import androidx.lifecycle.ViewModel
import repository.ApplyCouponRepository

/** View model of the coupon form of the cart. */
class ApplyCouponViewModel(private val repository: ApplyCouponRepository) : ViewModel()
