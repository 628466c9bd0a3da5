package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached taxonomy of the site. */
@Entity(tableName = "main_taxonomy")
data class MainTaxonomyEntity(
    @PrimaryKey val id: String,
    val slug: String,
    val name: String,
    val taxonomy: String,
    val link: String,
    val rest_base: String,
)
