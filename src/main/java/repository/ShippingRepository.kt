package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the shipping methods. */
class ShippingRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getShippingMethods(country: String) = execute { api.getShippingMethods(country) }
}
