/*
 * Sends the cart calls to ApiInterface through the inherited execute. addToCart builds its body
 * under "product_id", "name", "price" and "quantity", and removeFromCart builds its body under
 * "id".
 */
package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the cart. */
class CartRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getCart() = execute { api.getCart() }

    suspend fun addToCart(productId: Long, name: String?, price: String?, quantity: Int) =
        execute { api.addToCart(mapOf("product_id" to productId, "name" to name, "price" to price, "quantity" to quantity)) }

    suspend fun removeFromCart(id: Long) = execute { api.removeFromCart(mapOf("id" to id)) }

    /**
     * The caller's order map is passed on unchanged.
     */
    suspend fun createOrder(order: Map<String, Any?>) = execute { api.createOrder(order) }
}
