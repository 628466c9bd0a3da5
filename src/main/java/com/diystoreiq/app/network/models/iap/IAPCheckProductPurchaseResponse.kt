package com.diystoreiq.app.network.models.iap

/** The backend's answer to "has this product been purchased". */
data class IAPCheckProductPurchaseResponse(val data: Data? = null) {
    data class Data(
        val is_purchased: Boolean? = null,
        val purchase_info: PurchaseInfo? = null,
    )

    data class PurchaseInfo(val verification_status: String? = null)
}
