/*
 * Fetches the shipping methods for one country through ShippingRepository and publishes the
 * Resource it returns in methods.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.shipping.ShippingMethodResponse
import kotlinx.coroutines.launch
import repository.ShippingRepository

/** View model of the shipping methods. */
class ShippingViewModel2(private val repository: ShippingRepository) : ViewModel() {
    val methods = MutableLiveData<Resource<List<ShippingMethodResponse>>>()

    fun loadMethods(country: String) {
        // Earlier calls are not cancelled, so whichever request finishes last sets methods.
        viewModelScope.launch { methods.value = repository.getShippingMethods(country) }
    }
}
