package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.cart.CartData
import kotlinx.coroutines.launch
import repository.ApplyCouponRepository

/** View model of the coupon form of the cart. */
class ApplyCouponViewModel(private val repository: ApplyCouponRepository) : ViewModel() {
    /** The cart after the last coupon, or why the coupon was refused. */
    val result = MutableLiveData<Resource<CartData>>()

    fun applyCoupon(code: String) {
        viewModelScope.launch { result.value = repository.applyCoupon(code) }
    }
}
