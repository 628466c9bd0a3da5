package com.diystoreiq.app.network.models.order

/** The order created at checkout, with the pages to pay it on. */
data class CreateOrderResponse(
    val id: Long? = null,
    val order_checkout_payment_url: String? = null,
    val payment_url: String? = null,
    val status: String? = null,
    /** The amount to pay, a decimal number as text. */
    val total: String? = null,
)
