package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the product details. */
class ProductDetailsRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun getProduct(id: Long) = execute { api.getProduct(id) }

    suspend fun getVariations(id: Long) = execute { api.getVariations(id) }

    /** Adds product [productId] to the wishlist of the user of [token] ([add]) or removes it; answers the wishlist ids. */
    suspend fun updateWishlist(productId: String, add: Boolean, token: String?) =
        execute { if (add) api.addToWishlist(productId, token) else api.removeFromWishlist(productId, token) }
}
