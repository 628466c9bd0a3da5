package com.diystoreiq.app.network.models.customMenu

/** One side-menu entry and its sub-entries. */
data class CustomMenuItem(
    val title: String? = null,
    val type: String? = null,
    val url: String? = null,
    val post_type: String? = null,
    val children: List<CustomMenuItem>? = null,
    val `object`: String? = null,
    val object_id: String? = null,
)
