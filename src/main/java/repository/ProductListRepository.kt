package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product list and the product filter. */
class ProductListRepository(private val api: ApiInterface) : AppRepository() {
    /** Page [page] of the products at [url], with the extra [query] parameters. */
    suspend fun getProducts(url: String, page: Int, query: Map<String, String> = emptyMap()) =
        execute { api.getProducts(url, page, query) }

    suspend fun getFilterOptions(url: String) = execute { api.getFilterOptions(url) }
}
