package com.diystoreiq.app.network.models.cart

/** The coupons applied to a cart product. */
class CouponsAppliedProduct {
    data class CouponProperties(val code: String? = null)
}
