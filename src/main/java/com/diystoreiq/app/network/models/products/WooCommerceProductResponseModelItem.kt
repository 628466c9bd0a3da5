package com.diystoreiq.app.network.models.products

import com.diystoreiq.app.network.models.asyncDashboard.Image

/** A product of the product list. */
data class WooCommerceProductResponseModelItem(
    val id: Long = 0,
    val name: String? = null,
    val images: List<Image>? = null,
)
