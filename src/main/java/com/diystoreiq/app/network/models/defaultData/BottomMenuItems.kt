package com.diystoreiq.app.network.models.defaultData

/** One entry of the home screen's bottom menu. */
data class BottomMenuItems(
    /** "home", a screen type ("categories", "custom_pages", "cart", "profile", "menu", "chat"), "post_category" or "product_category". */
    val item_type: String? = null,
    /** The label of the entry. */
    val item_name: String? = null,
    /** The page a link entry opens. */
    val item_url: String? = null,
    /** The category a post-menu or category entry opens. */
    val item_id: String? = null,
    /** The post type of a post-menu entry. */
    val post_type: String? = null,
)
