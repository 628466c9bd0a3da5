/*
 * One CMS page's id, parent id, link and title, its rendered text wrapped in Title.
 */
package com.diystoreiq.app.network.models.pagesData

/** One CMS page. */
data class PagesDataItem(
    val id: Long = 0,
    val parent: Long = 0,
    val link: String? = null,
    val title: Title? = null,
) {
    data class Title(val rendered: String? = null)
}
