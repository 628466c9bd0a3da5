package com.diystoreiq.app.network.models.shipping

/** One shipping method; [cost] and [tax] are decimal numbers as text. */
data class ShippingMethodResponse(
    val id: String? = null,
    val title: String? = null,
    val method_id: String? = null,
    val cost: String = "0",
    val tax: String = "0",
)
