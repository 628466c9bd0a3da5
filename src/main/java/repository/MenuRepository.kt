package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the side menu. */
class MenuRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getCustomMenu() = execute { api.getCustomMenu() }
}
