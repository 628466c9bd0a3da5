package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached product category; [children] is the JSON of its sub-categories. */
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val term_id: Long,
    val name: String,
    val parent: String,
    val children: String,
)
