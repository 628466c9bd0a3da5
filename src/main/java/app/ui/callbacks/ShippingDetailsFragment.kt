package app.ui.callbacks

/** The shipping-address form. */
open class ShippingDetailsFragment : ShippingDetailsFragmentCompose()
