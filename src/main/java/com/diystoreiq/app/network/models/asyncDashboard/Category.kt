package com.diystoreiq.app.network.models.asyncDashboard

/** A product category. */
data class Category(
    val id: Long = 0,
    val name: String? = null,
)
