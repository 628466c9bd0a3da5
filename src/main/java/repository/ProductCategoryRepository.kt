package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product categories. */
class ProductCategoryRepository(private val api: ApiInterface) : AppRepository() {
    /** The first page of the products at [url], sorted by [orderBy] in [order]. */
    suspend fun getProducts(url: String, orderBy: String, order: String) =
        execute { api.getProducts(url, 1, mapOf("order_by" to orderBy, "order" to order)) }
}
