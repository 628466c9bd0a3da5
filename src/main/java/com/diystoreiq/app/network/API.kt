package com.diystoreiq.app.network

/** Build-time configuration of the backend API. */
object API {
    /** True in the demo build shown in a browser, which has no offline screen. */
    @JvmField
    var APPETIZE_BUILD: Boolean = false

    /** The shop platform the backend serves, e.g. "shopify"; null for WooCommerce. */
    @JvmField
    var appProductType: String? = null
}
