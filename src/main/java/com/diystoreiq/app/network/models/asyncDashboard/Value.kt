package com.diystoreiq.app.network.models.asyncDashboard

/** One entry of a home-dashboard section: a product, a post or a category. */
data class Value(
    val id: Long = 0,
    val name: String? = null,
    val count: Int? = null,
    val rating_count: Int? = null,
    val permalink: String? = null,
    val image: Image? = null,
    val images: List<Image>? = null,
    val type: String? = null,
    val parent_id: Long? = null,
    val price: String? = null,
    val description: String? = null,
    val average_rating: String? = null,
    val stock_status: String? = null,
    val attributes: List<Attribute>? = null,
    val related_ids: List<Long>? = null,
)
