package com.diystoreiq.app.network.models.shipping

/** A coupon sent with the shipping and order data. */
data class Coupons(
    var amount: String = "",
    var code: String = "",
)
