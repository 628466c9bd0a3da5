package com.diystoreiq.app.network.models.userProfile

/** The billing address. */
data class Billing(
    val first_name: String = "",
    val last_name: String = "",
    val company: String? = null,
    val email: String = "",
    val phone: String = "",
    val country: String = "",
    val address_1: String = "",
    val address_2: String = "",
    val city: String = "",
    val state: String = "",
    val postcode: String = "",
)
