package com.diystoreiq.app.network.models.notifications

/** The additional data of a push notification: the screen it opens. */
data class NotificationHandler(
    /** "link", "post_category" or "product_category"; anything else opens the home tab. */
    val type: String? = null,
    val url: String? = null,
    val id: String? = null,
    val post_type: String? = null,
    val title: String? = null,
)
