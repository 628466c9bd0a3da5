package app.ui.callbacks

import androidx.compose.ui.graphics.Color

/** The shipping-address form (ShippingDetailsFragmentCompose). */
open class AddressSelectionFragment : ShippingDetailsFragment() {
    init {
        textColor = Color.Black.value.toLong()
    }
}
