package com.diystoreiq.app.network.models.cart

/** The cart: its lines, the coupons applied, and the totals (decimal numbers as text). */
data class CartData(
    val items: List<CartProductItem> = emptyList(),
    val coupons: List<CouponModelElement> = emptyList(),
    val subtotal: String = "0",
    val discount: String = "0",
    val total: String = "0",
)
