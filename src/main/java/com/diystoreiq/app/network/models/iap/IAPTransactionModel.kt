package com.diystoreiq.app.network.models.iap

/** The request body that reports an in-app purchase to the backend. */
data class IAPTransactionModel(
    val product_id: String,
    val purchase_token: String,
    val purchase_time: Long,
)
