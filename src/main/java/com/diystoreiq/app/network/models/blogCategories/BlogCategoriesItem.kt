package com.diystoreiq.app.network.models.blogCategories

/** One blog category; the same fields as the cached `blog_categories` rows. */
data class BlogCategoriesItem(
    val term_id: String? = null,
    val name: String? = null,
    val parent: Int? = null,
    val link: String? = null,
    val taxonomy: String? = null,
    val slug: String? = null,
)
