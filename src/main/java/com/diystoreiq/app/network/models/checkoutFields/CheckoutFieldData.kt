package com.diystoreiq.app.network.models.checkoutFields

/** The custom fields of the checkout form, by section. */
data class CheckoutFieldData(
    val checkout_billing_fields: List<CheckoutField>? = null,
    val checkout_shipping_fields: List<CheckoutField>? = null,
)
