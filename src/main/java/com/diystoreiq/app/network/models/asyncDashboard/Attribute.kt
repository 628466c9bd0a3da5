package com.diystoreiq.app.network.models.asyncDashboard

/** A product attribute and the value selected by default. */
data class Attribute(
    val name: String? = null,
    val defaultSelectedValue: String? = null,
    val options: List<String>? = null,
)
