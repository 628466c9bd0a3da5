package app.ui.callbacks

import android.widget.Toast
import com.diystoreiq.app.R

/**
 * Receives the translated label of the first empty required address field of [host] and reports
 * it; [code] names the field (4 to 8, 17 and 19: shipping; 9 to 16 and 18: billing).
 */
class RequiredAddressFieldCallback(private val host: AddressFragment, val code: Int) : (String) -> Unit {
    override fun invoke(label: String) {
        if (host.isAdded) {
            Toast.makeText(host.requireContext(), host.getString(R.string.field_required, label), Toast.LENGTH_SHORT).show()
        }
    }
}
