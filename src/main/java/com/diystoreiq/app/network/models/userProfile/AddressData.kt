package com.diystoreiq.app.network.models.userProfile

/** The saved addresses of the shopper. */
data class AddressData(
    val billing: Billing? = null,
    val shipping: Shipping? = null,
)
