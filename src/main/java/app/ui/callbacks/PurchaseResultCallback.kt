package app.ui.callbacks

import com.obvomex.baselibrary.shipping.AMSShippingComposeValue

/**
 * Kind 1 receives the translated "inc VAT" label of the shipping model [target]; the other kinds
 * receive the number of restored purchases.
 */
class PurchaseResultCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            1 -> (target as AMSShippingComposeValue).vatLabel = result as String
            else -> TODO("area: premium")
        }
    }
}
