package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached blog post with its content. */
@Entity(tableName = "post_details")
data class PostDetailsEntity(
    @PrimaryKey val post_id: String,
    val author: Int,
    val content: String?,
    val date: String,
    val excerpt: String?,
    val featured_image: String,
    val format: String,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val title: String,
    val type: String,
    val embedded: String?,
)
