/*
 * Wraps the country list, the saved addresses and the billing and shipping saves of ApiInterface,
 * running each call through the execute inherited from AppRepository.
 */
package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.userProfile.Billing
import com.diystoreiq.app.network.models.userProfile.Shipping

/** Backend calls of the addresses. */
class AddressRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getCountries() = execute { api.getCountries() }

    suspend fun getAddresses() = execute { api.getAddresses() }

    suspend fun saveBilling(billing: Billing) = execute { api.saveBilling(billing) }

    suspend fun saveShipping(shipping: Shipping) = execute { api.saveShipping(shipping) }
}
