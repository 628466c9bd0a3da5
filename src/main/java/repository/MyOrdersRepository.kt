package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the order list. */
class MyOrdersRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getOrders(page: Int) = execute { api.getOrders(page) }
}
