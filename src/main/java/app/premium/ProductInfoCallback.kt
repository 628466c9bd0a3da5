package app.premium

/** Receives a product's title, price and type ("inapp" or "subs"); all null when not found. */
typealias ProductInfoCallback = (title: String?, price: String?, productType: String?) -> Unit
