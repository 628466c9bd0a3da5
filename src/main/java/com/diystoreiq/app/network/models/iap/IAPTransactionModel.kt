package com.diystoreiq.app.network.models.iap

/** The request body that reports an in-app purchase to the backend. */
class IAPTransactionModel
