package app.ui.callbacks

import android.widget.Toast
import com.diystoreiq.app.R
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.Resource

/**
 * Callback of product details: the wishlist result (kinds 15 remove, 16 add) and the translated
 * offline message (kinds 18, 25).
 */
class ProductDetailsCallback(private val fragment: ProductDetailsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (!fragment.isAdded) return
        when (kind) {
            // The backend answers the whole wishlist, so the heart follows it whichever product changed.
            15, 16 -> if (result is Resource.Success<*>) {
                val ids = (result.value as List<*>).map { (it as Number).toLong().toString() }
                ApiData.instance.setWishListData(fragment.requireContext(), ArrayList(ids))
                fragment.inWishlist = fragment.productId.toString() in ids
                fragment.updateWishlistIcon()
            } else {
                Toast.makeText(fragment.requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
            else -> Toast.makeText(fragment.requireContext(), result as String, Toast.LENGTH_SHORT).show()
        }
    }
}
