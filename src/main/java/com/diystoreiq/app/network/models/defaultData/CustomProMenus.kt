package com.diystoreiq.app.network.models.defaultData

/** A custom ("pro") menu entry of the home screen. */
data class CustomProMenus(
    /** The label of the entry. */
    val name: String? = null,
    /** "chat", or a link entry opening [url]. */
    val type: String? = null,
    val url: String? = null,
)
