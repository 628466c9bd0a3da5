package com.diystoreiq.app.network.models.defaultData

/** One entry of the home screen's bottom menu. */
data class BottomMenuItems(
    val item_type: String? = null,
)
