package app.ui.callbacks

import com.diystoreiq.app.network.models.checkoutFields.CheckoutField

/**
 * Receives the value of one checkout custom field. The kind tells the section and the input
 * type: billing 8 and 19 to 27, shipping 9 to 18.
 */
class StringCallback(private val field: CheckoutField, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        field.value = text
    }
}
