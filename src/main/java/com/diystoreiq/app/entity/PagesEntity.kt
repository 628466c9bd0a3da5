package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached CMS page of the page list. */
@Entity(tableName = "pages")
data class PagesEntity(
    @PrimaryKey val page_id: String,
    val title: String,
    val status: String,
    val parent_id: Int,
    val type: String,
    val slug: String,
)
