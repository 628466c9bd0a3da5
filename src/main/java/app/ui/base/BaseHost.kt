package app.ui.base

/** A screen that hosts the cart: the cart layout on the home screen or the checkout cart. */
interface BaseHost
