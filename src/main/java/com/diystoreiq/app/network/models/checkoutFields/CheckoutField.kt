package com.diystoreiq.app.network.models.checkoutFields

/** One custom checkout field; [type] is "text", "password", "date", "select", … */
data class CheckoutField(
    val isEnabled: Boolean = false,
    val type: String? = null,
    val name: String? = null,
    val label: String? = null,
    /** The choices of "select", "multiselect" and "radio" fields. */
    val options: List<String>? = null,
    /** The value entered, sent with the order. */
    var value: String? = null,
)
