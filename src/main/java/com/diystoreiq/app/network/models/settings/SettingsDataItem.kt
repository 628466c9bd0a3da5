package com.diystoreiq.app.network.models.settings

/** One settings entry, e.g. id "ams_wc_cart_url". */
data class SettingsDataItem(
    val id: String? = null,
    val value: Any? = null,
)
