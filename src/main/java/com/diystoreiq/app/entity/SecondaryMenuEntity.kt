package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached entry of the secondary menu; [children] is the JSON of its sub-entries. */
@Entity(tableName = "secondary_menu")
data class SecondaryMenuEntity(
    @PrimaryKey val menu_id: String,
    val title: String,
    val type: String,
    val `object`: String,
    val object_id: String,
    val post_type: String,
    val url: String,
    val children: String,
)
