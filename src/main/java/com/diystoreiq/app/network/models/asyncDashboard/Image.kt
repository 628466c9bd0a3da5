package com.diystoreiq.app.network.models.asyncDashboard

/** A product image. */
data class Image(
    val alt: String? = null,
    val date_created: String? = null,
    val date_created_gmt: String? = null,
    val date_modified: String? = null,
    val date_modified_gmt: String? = null,
    val id: Long? = null,
    val name: String? = null,
    val src: String? = null,
    val thumbnail: String? = null,
)
