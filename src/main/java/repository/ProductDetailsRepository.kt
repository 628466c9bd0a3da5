package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product details. */
class ProductDetailsRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getProduct(id: Long) = execute { api.getProduct(id) }

    /** Adds product [productId] to the wishlist ([add]) or removes it; answers the wishlist ids. */
    suspend fun updateWishlist(productId: String, add: Boolean) =
        execute { if (add) api.addToWishlist(productId) else api.removeFromWishlist(productId) }
}
