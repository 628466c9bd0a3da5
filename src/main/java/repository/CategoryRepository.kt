package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the category list. */
class CategoryRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getCategories(restBase: String) = execute { api.getCategories(restBase) }
}
