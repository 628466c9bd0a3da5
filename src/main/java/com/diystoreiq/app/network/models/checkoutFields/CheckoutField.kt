package com.diystoreiq.app.network.models.checkoutFields

/** One custom checkout field; [type] is "text", "password", "date", "select", … */
data class CheckoutField(
    val isEnabled: Boolean = false,
    val type: String? = null,
)
