package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached blog category. */
@Entity(tableName = "blog_categories")
data class BlogCategoryEntity(
    @PrimaryKey val term_id: String,
    val name: String,
    val parent: Int,
    val link: String,
    val taxonomy: String,
    val slug: String,
)
