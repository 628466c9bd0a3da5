package app.premium

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.diystoreiq.app.R

/** Runs on [fragment] when a purchase arrives for a product other than the one expected. */
class FragmentRunnable(val fragment: Fragment, val kind: Int) : Runnable {
    override fun run() {
        PremiumAccessHelper.clearPurchaseLoading()
        if (fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), R.string.premium_purchase_mismatch, Toast.LENGTH_LONG).show()
        }
    }
}
