package com.diystoreiq.app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached home-dashboard section; [value] is the JSON of its entries. */
@Entity(tableName = "async_dashboard")
data class AsyncDashboardEntity(
    @PrimaryKey val item_type: String,
    val enable: Int,
    val label: String,
    val position: String,
    val style: String,
    val value: String?,
)
