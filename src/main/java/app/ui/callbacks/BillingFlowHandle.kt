/*
 * Fragment for a premium purchase screen. It reads the "feature_id" argument, resolves a product
 * id from it and fills in the title and price once the billing query returns. The buy button shows
 * the busy state and runs `callback`. Restore, close and back each go to their own handler.
 * `callback` is lateinit, so the host must assign it before the buy button can be pressed. The
 * view binding exists only between onCreateView and onDestroyView, and every late result checks it
 * for null first.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.handlers.DispatchLambda
import app.premium.BillingCallback
import app.premium.PremiumAccessHelper
import billing.ProductIdResolver
import com.android.billingclient.api.BillingClient
import com.diystoreiq.app.BaseApplication
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentPremiumPurchaseBinding
import com.diystoreiq.app.network.ApiData

/**
 * The premium purchase screen. Arguments: "feature_id", "is_premium_purchase" and
 * "exit_app_on_cancel".
 */
open class BillingFlowHandle : Fragment() {
    /** Starts the purchase. */
    lateinit var callback: () -> Unit

    /** Runs when the screen is dismissed. */
    var onDismissAction2: (() -> Unit)? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: FragmentPremiumPurchaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPremiumPurchaseBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has just assigned binding, so the assertion holds here, and the listeners
        // below capture this local copy.
        val binding = binding!!
        val billingClient = (requireActivity().application as BaseApplication).billingClient
        // If no product id comes back, no query is made, and the title and price keep whatever the
        // layout shows.
        val productId = ProductIdResolver.resolveProductId(
            requireArguments().getString("feature_id"), ApiData.instance.getDefaultData(requireContext()), null
        )
        // Only a non-null id is queried, as an in-app product.
        if (productId != null) {
            billingClient.queryProductDetailsAsync(
                PremiumAccessHelper.productQuery(productId, BillingClient.ProductType.INAPP),
                BillingCallback({ title, price, _ ->
                    this.binding?.tvPremiumTitle?.text = title ?: getString(R.string.premium_not_found)
                    this.binding?.tvPremiumPrice?.text = price.orEmpty()
                }, productId, billingClient)
            )
        }
        binding.btnPremiumBuy.setOnClickListener {
            // The button stays disabled until someone calls showLoading(false).
            showLoading(true)
            // Throws UninitializedPropertyAccessException if the host never assigned callback.
            callback()
        }
        binding.btnPremiumRestore.setOnClickListener {
            PremiumAccessHelper.restorePurchases(billingClient, PurchaseResultCallback(this, 0))
        }
        binding.btnPremiumClose.setOnClickListener { cancel() }
        // Tied to viewLifecycleOwner, so the back handler is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { cancel() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the purchase button busy while a purchase runs, or ready again. */
    fun showLoading(loading: Boolean) {
        binding?.btnPremiumBuy?.isEnabled = !loading
        binding?.progressPremium?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** The user leaves without buying: the app closes when the purchase was required at launch. */
    private fun cancel() {
        // A missing key reads as false; a fragment with no arguments bundle throws
        // IllegalStateException here.
        if (requireArguments().getBoolean("exit_app_on_cancel")) {
            DispatchLambda(this, 2).invoke()
        } else {
            // The dismiss action runs before the fragment is released.
            onDismissAction2?.invoke()
            release()
        }
    }

    /** Lets go of the screen once the purchase has gone through. */
    fun release() {
        // parentFragmentManager throws when the fragment is not attached, so release does nothing
        // in that case.
        if (!isAdded) return
        val fragmentManager = parentFragmentManager
        // Pops only when there is a back stack and this is the last fragment in the manager's
        // list. For example, a screen added with no back stack has a count of 0 and is removed
        // directly instead.
        if (fragmentManager.backStackEntryCount > 0 && fragmentManager.fragments.lastOrNull() === this) {
            fragmentManager.popBackStack()
        } else {
            fragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
