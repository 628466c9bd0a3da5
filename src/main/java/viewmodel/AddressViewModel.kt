package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.countries.CountryDataItem
import com.diystoreiq.app.network.models.userProfile.AddressData
import kotlinx.coroutines.launch
import repository.AddressRepository

/** View model of the addresses. */
class AddressViewModel(private val repository: AddressRepository) : ViewModel() {
    val countries = MutableLiveData<Resource<List<CountryDataItem>>>()

    val addresses = MutableLiveData<Resource<AddressData>>()

    /** Loads the countries, then the saved addresses, which show country and state by code. */
    fun loadAddresses() {
        viewModelScope.launch {
            countries.value = repository.getCountries()
            addresses.value = repository.getAddresses()
        }
    }
}
