package repository

import base.AppRepository
import com.diystoreiq.app.network.ApiInterface

/** Backend calls of the coupons of the cart. */
class ApplyCouponRepository(private val api: ApiInterface) : AppRepository() {
    suspend fun applyCoupon(code: String) = execute { api.applyCoupon(mapOf("code" to code)) }
}
