package com.diystoreiq.app.network.models.asyncDashboard

/** One home-dashboard section; the same fields as the cached `async_dashboard` rows. */
data class DashboardDataItem(
    val item_type: String? = null,
    val enable: Int? = null,
    val label: String? = null,
    val position: String? = null,
    val style: String? = null,
    val value: List<Value>? = null,
)
