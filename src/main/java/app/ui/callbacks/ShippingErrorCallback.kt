package app.ui.callbacks

import android.widget.Toast

/** Receives the translated shipping error message (kinds 3 and 4) and shows it. */
class ShippingErrorCallback(private val fragment: ShippingMethodFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        if (fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), message as String, Toast.LENGTH_SHORT).show()
        }
    }
}
