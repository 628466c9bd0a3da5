package com.diystoreiq.app.network.models.cart

import com.diystoreiq.app.network.models.asyncDashboard.Value

/** One line of the cart. */
data class CartProductItem(
    val name: String? = null,
    /** The product the line was added from. */
    val originalProduct: Value? = null,
    /** The chosen attributes, as text. */
    val attributes: String? = null,
)
