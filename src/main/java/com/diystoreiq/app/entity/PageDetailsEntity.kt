package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached CMS page with its content. */
@Entity(tableName = "page_details")
data class PageDetailsEntity(
    @PrimaryKey val page_id: String,
    val title: String,
    val status: String,
    val parent_id: Int,
    val type: String,
    val slug: String,
    val content: String,
    val link: String,
)
