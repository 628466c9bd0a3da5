package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached blog category of the full category tree; [children] is the JSON of its sub-categories. */
@Entity(tableName = "all_blog_categories")
data class AllBlogCategoryEntity(
    @PrimaryKey val term_id: String,
    val name: String,
    val parent: Int,
    val link: String,
    val taxonomy: String,
    val slug: String,
    val children: String,
)
