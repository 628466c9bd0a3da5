package app.ui.callbacks

/** The products of a category: the product list screen. Arguments: "categories" and "category_title". */
typealias CategoryProductsFragment = ProductListComposeFragment
