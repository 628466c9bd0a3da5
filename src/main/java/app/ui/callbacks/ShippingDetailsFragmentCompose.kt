package app.ui.callbacks

/** The shipping-address form's Compose content holder. */
open class ShippingDetailsFragmentCompose : TextColorFragment()
