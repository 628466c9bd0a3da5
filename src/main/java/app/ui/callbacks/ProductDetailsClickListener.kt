/*
 * Handles clicks on the product details screen, with the action fixed by caseCode: sliding the
 * bottom view away, sending a cart request, toggling the wishlist, opening a web page, hiding the
 * container, or opening review screens. Some branches first check the network. When offline, they
 * download the language static model for the product details page with a ProductDetailsCallback.
 * Branches read the host's binding, view model and data, so the fragment must be attached;
 * requireContext and requireActivity throw otherwise.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.premium.ApiRequestHelper
import app.utils.AnimationCallbackListener
import app.ui.callbacks.NetworkUtils
import viewmodel.ProductDetailsViewModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentProductDetailsBinding
import com.diystoreiq.app.ui.activities.HomeActivity

/**
 * Container that holds click listeners for various views in ProductDetailsFragment
 *
 * This class is used to handle user interactions within ProductDetailsFragment.
 *
 * @param host Reference to ProductDetailsFragment to control UI or ViewModel logic
 */
class ProductDetailsClickListener(
    private val host: ProductDetailsFragment,
    private val caseCode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseCode) {
    0 -> {
        // slide the bottom view down, then run the callback
        val view = host.binding.bottomView.clMain
        val callback = BottomViewAnimationCallback(host, 0)
        // Moves the view down by its current height over 500 ms; a 200px view ends 200px lower.
        // fillAfter keeps it there, and the end is handed to BottomViewAnimationCallback.
        val animation: Animation = TranslateAnimation(0f, 0f, 0f, view.height.toFloat())
        animation.setAnimationListener(AnimationCallbackListener(callback, 0))
        animation.duration = 500L
        animation.setFillAfter(true)
        view.startAnimation(animation)
    }
    1 -> {
        val defaultData = host.defaultData
        val settingsData = host.settingsData
        // The response goes to ActionDispatcher with code 6. The bottom view is hidden right after
        // sending, not when the response arrives.
        ApiRequestHelper.sendRequest(
            host, "cart", defaultData, null, false, null,
            ActionDispatcher(defaultData, settingsData, 6, host)
        )

        host.binding.bottomView.root.visibility = View.GONE
    }
    2 -> {
        // on wishlist click

        if (NetworkUtils.isNetworkAvailable(host.requireContext())) {
            var productId: String

            val detailsViewModel =
                host.viewModel as ProductDetailsViewModel
            val product = detailsViewModel.product

            // Only a non-simple product with a non-null, nonzero parent_id uses the parent. For
            // example, id 55 with parent 10 gives "10", while parent 0 or null gives "55".
            if (product.type != "simple") {
                if (product.parent_id != null) {
                    if (product.parent_id != 0L) {
                        productId = product.parent_id.toString()
                    } else {
                        productId = product.id.toString()
                    }
                } else {
                    productId = product.id.toString()
                }
            } else {
                productId = product.id.toString()
            }

            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // The flag passed is the opposite of inWishlist, and each direction has its own
            // callback code.
            if (host.inWishlist) {
                host.wishlistClicked(productId, false, ProductDetailsCallback(host, 15))
            } else {
                host.wishlistClicked(productId, true, ProductDetailsCallback(host, 16))
            }
        } else {
            val pageView = host.getString(R.string.ProductDetailsPage)

            AMSLanguageUtils.downloadLanguageStaticModel(pageView, ProductDetailsCallback(host, 18))
        }
    }
    3 -> {

        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for this address.
        var uri: Uri? = Uri.parse("https://www.sitebuilder.example/")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        ContextCompat.startActivity(host.requireContext(), intent, null)
    }
    // The activity must be a HomeActivity or the cast throws.
    4 -> {
        (host.requireActivity() as HomeActivity).viewHideContainer(host)
    }
    5 -> {
        if (NetworkUtils.isNetworkAvailable(host.requireContext())) {
            val defaultData = host.defaultData
            val settingsData = host.settingsData
            // Same request as code 1, but only when online, and the bottom view stays visible.
            ApiRequestHelper.sendRequest(
                host, "cart", defaultData, null, false, null,
                ActionDispatcher(defaultData, settingsData, 6, host)
            )
        } else {
            val msg = host.getString(R.string.ProductDetailsPage)
            AMSLanguageUtils.downloadLanguageStaticModel(msg, ProductDetailsCallback(host, 25))
        }
    }
    6 -> {

        val fragment: Fragment = NewReviewFragment()
        val bundle = Bundle()
        // The id is passed as a string argument to the new review screen.
        bundle.putString("product_id", host.productId.toString())
        fragment.arguments = bundle
        host.openFragment(fragment)
    }
    // Codes 7 and 8 post ProductDetailsAction to llReviews, so it runs after that view's pending
    // work. Every other unlisted code opens ReviewsFragment.
    7, 8 -> {
        (host.binding as FragmentProductDetailsBinding).llReviews.post(ProductDetailsAction(host, 2))
    }
    else -> host.openFragment(ReviewsFragment())
}
    }
}
