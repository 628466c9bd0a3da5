package app.ui.callbacks

import com.android.billingclient.api.ProductDetails

/** Receives whether a premium product was found, with its details when it was. */
typealias ProductPriceCallback = (Pair<Boolean, ProductDetails?>) -> Unit
