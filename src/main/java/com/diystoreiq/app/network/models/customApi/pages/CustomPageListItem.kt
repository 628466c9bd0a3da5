package com.diystoreiq.app.network.models.customApi.pages

/** A page of the custom pages API. */
data class CustomPageListItem(
    val id: Long = 0,
    val parent: Long = 0,
    val name: String? = null,
    val link: String? = null,
)
