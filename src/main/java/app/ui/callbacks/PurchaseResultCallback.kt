package app.ui.callbacks

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.diystoreiq.app.R
import com.obvomex.baselibrary.shipping.AMSShippingComposeValue

/**
 * Kind 1 receives the translated "inc VAT" label of the shipping model [target]; the other kinds
 * receive the number of restored purchases.
 */
class PurchaseResultCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            1 -> (target as AMSShippingComposeValue).vatLabel = result as String
            else -> {
                val fragment = target as Fragment
                if (fragment.isAdded) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.premium_restored, result as Int),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
