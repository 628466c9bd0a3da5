package com.diystoreiq.app.network.models.cart

import com.diystoreiq.app.network.models.asyncDashboard.Value

/** One line of the cart. */
data class CartProductItem(
    val name: String? = null,
    /** The product the line was added from. */
    val originalProduct: Value? = null,
    /** The chosen attributes, as text. */
    val attributes: String? = null,
    /** The line's id in the cart. */
    val id: Long = 0,
    val product_id: Long? = null,
    /** The unit price, a decimal number as text. */
    val price: String? = null,
    val quantity: Int = 1,
)
