package com.diystoreiq.app.network.models.checkoutFields

/** One option of a multi-select checkout field. */
data class MultipleOptionData(
    val name: String = "",
    var isSelected: Boolean = false,
)
