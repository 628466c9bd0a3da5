package com.diystoreiq.app.network.models.userProfile

/** The shipping address. */
data class Shipping(
    val first_name: String = "",
    val last_name: String = "",
    val company: String = "",
    val country: String = "",
    val address_1: String = "",
    val address_2: String = "",
    val city: String = "",
    val state: String = "",
    val postcode: String = "",
)
