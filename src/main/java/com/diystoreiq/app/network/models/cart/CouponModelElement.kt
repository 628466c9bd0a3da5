package com.diystoreiq.app.network.models.cart

/** A coupon applied to the cart. */
data class CouponModelElement(
    val amount: String? = null,
    val code: String? = null,
)
