package app.ui.callbacks

/** The name [ProductMatchCallback] uses for [ProductPriceCallback]. */
typealias PurchaseCallback2 = ProductPriceCallback
