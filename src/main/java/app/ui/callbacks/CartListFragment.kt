/*
 * Native cart screen. It observes the activity-shared cart and rebuilds the item rows and coupon
 * rows on each emission, keeping `items` aligned by index with the item views. Removal goes
 * through a confirmation sheet, then CartItemRemoveListener, then removedItemId, whose observer
 * asks the cart to remove the id. Coupon codes go to a fragment-scoped ViewModel, and a successful
 * result clears the field and is stored into the cart. Checkout opens the address step. The cart
 * is refreshed last, after every observer is in place.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cart.CouponViewHolder
import app.cart.DownloadListener
import app.database.ViewModelFactory
import app.handlers.MiscCallbackLambdas
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentCartListBinding
import com.diystoreiq.app.databinding.ItemCartProductBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.cart.CartData
import com.diystoreiq.app.network.models.cart.CartProductItem
import com.diystoreiq.app.network.models.cart.CouponsAppliedProduct
import com.diystoreiq.app.ui.activities.HomeActivity
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import repository.ApplyCouponRepository
import repository.CartRepository
import viewmodel.ApplyCouponViewModel
import viewmodel.CartViewModel
import java.util.Locale

/** The native cart list, shown when there is no web cart page. */
open class CartListFragment : Fragment() {

    /** Cart list state shared within the activity. */
    class CartListViewModel : ViewModel() {
        /** Id of the item last removed from the cart. */
        @JvmField
        val removedItemId = MutableLiveData<Long>()
    }

    /**
     * Activity scope, so the listener's getViewModel() reaches the same removedItemId this
     * fragment observes.
     */
    val viewModel: CartListViewModel by activityViewModels { CartListFactoryGetter(this).invoke() as ViewModelProvider.Factory }

    /** The cart, shared within the activity. */
    val cartViewModel: CartViewModel by activityViewModels {
        // Activity scope, shared with the other cart and checkout screens.
        ViewModelFactory(CartRepository(RemoteDataSource().buildApi(ApiInterface::class.java)), requireActivity().application)
    }

    /**
     * Fragment scope: coupon results belong to this screen only.
     */
    val couponViewModel: ApplyCouponViewModel by viewModels {
        ViewModelFactory(ApplyCouponRepository(RemoteDataSource().buildApi(ApiInterface::class.java)), requireActivity().application)
    }

    /** The cart items shown, null until loaded. */
    @JvmField
    var items: MutableList<Any?>? = null

    /**
     * Null outside the view's lifetime; showCart and updateListVisibility return early then.
     */
    private var binding: FragmentCartListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCartListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Each emission rebuilds the whole list and updates the cart badge.
        cartViewModel.cart.observe(viewLifecycleOwner) {
            showCart(it)
            (requireActivity() as HomeActivity).updateCartBadge()
        }
        viewModel.removedItemId.observe(viewLifecycleOwner) { id ->
            if (id != null) {
                // Cleared first because LiveData redelivers its last value to a new observer, so a
                // recreated view would otherwise remove the same item again.
                viewModel.removedItemId.value = null
                cartViewModel.removeItem(requireContext(), id)
            }
        }
        couponViewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // The field is cleared only after a successful apply.
                    binding.etCoupon.setText("")
                    cartViewModel.store(requireContext(), result)
                }
                is Resource.Failure -> Toast.makeText(requireContext(),
                    result.errorBody?.message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnApplyCoupon.setOnClickListener {
            val code = binding.etCoupon.text.toString().trim()
            // A code that is blank after trimming is not sent.
            if (code.isNotEmpty()) couponViewModel.applyCoupon(code)
        }
        binding.btnCheckout.setOnClickListener {
            (requireActivity() as HomeActivity).loadFragment(AddressHost().apply {
                // Marks the address step as opened from the cart.
                arguments = Bundle().apply { putBoolean("from_cart_screen", true) }
            }, addToBackStack = true)
        }
        // Runs after the observers are registered, so the refreshed cart reaches showCart.
        cartViewModel.refreshCart(requireContext())
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows the lines and coupons of [cart], or the empty cart. */
    private fun showCart(cart: CartData) {
        // A cart arriving after onDestroyView is ignored.
        val binding = binding ?: return
        val symbol = ApiData.instance.getDefaultData(requireContext()).currency_symbol.orEmpty()
        // Row i of llItems matches entry i here, which removeItem relies on.
        items = cart.items.toMutableList()
        binding.llItems.removeAllViews()
        cart.items.forEach { item -> binding.llItems.addView(itemRow(item, symbol)) }
        binding.llCoupons.removeAllViews()
        cart.coupons.forEach { coupon ->
            val row = layoutInflater.inflate(R.layout.item_cart_coupon, binding.llCoupons, false) as TextView
            binding.llCoupons.addView(row)
            // Each coupon row is passed, together with its coupon code, as a callback to the
            // language download for the coupon label string.
            AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.coupon_label),
                MiscCallbackLambdas(5, CouponViewHolder(row, row), CouponsAppliedProduct.CouponProperties(coupon.code)))
        }
        binding.tvTotals.text = getString(R.string.cart_totals, symbol, cart.subtotal, cart.discount, cart.total)
        // An empty cart hides the list and shows the empty view.
        updateListVisibility(cart.items.isNotEmpty())
    }

    private fun itemRow(item: CartProductItem, symbol: String): View {
        // Called only from showCart after its null check, so binding is set.
        val row = ItemCartProductBinding.inflate(layoutInflater, binding!!.llItems, false)
        row.tvName.text = item.name
        row.tvPrice.text = getString(R.string.cart_line, item.quantity, symbol, item.price.orEmpty())
        // The names are in the shop's language, English; other languages get them translated.
        val listener = object : DownloadListener {
            override fun showName(name: String) {
                row.tvName.text = name
            }
        }
        // With a device language of "fr", the pair is (true, "en"); with "en" it is (false, "en").
        MiscCallbackLambdas(4, item, listener).invoke(Pair(Locale.getDefault().language != "en", "en"))
        row.tvName.setOnClickListener {
            // Looks for the home fragment among the parent manager's fragments; if none is found,
            // the click does nothing.
            val home = parentFragmentManager.fragments.firstOrNull { it is DashboardRepository }
            if (home != null) MiscCallbackLambdas(15, item, home).invoke(null)
        }
        row.ivRemove.setOnClickListener { confirmRemove(item) }
        return row.root
    }

    /** Asks before removing [item]; the sheet's buttons go to a [CartItemRemoveListener]. */
    private fun confirmRemove(item: CartProductItem) {
        // A null list means the cart is not loaded, so no sheet is shown.
        val position = items?.indexOf(item) ?: return
        val sheet = BottomSheetCommonFragment()
        val handler = CartItemRemoveListener(sheet, this, position, item.id)
        sheet.setConfig(BottomSheetModel().apply {
            setDialogTitle(getString(R.string.remove_item_title))
            setDialogDescription(getString(R.string.remove_item_question, item.name))
            setPositiveButtonText(getString(R.string.cart_remove))
            setShowCrossButton(true)
            setCancellableOnTouchOutside(true)
        })
        sheet.setListener(object : BottomSheetListener {
            override fun onBottomSheetOptionPressed(sheetOptionType: String, isChip: Boolean, selectedItemIndex: Int) {}

            // Both sheet buttons delegate to the listener built above.
            override fun onPositiveButtonPressed() = handler.onPositiveButtonClick()

            override fun onNegativeButtonPressed() = handler.onNegativeButtonClick()

            override fun onResume() {}

            override fun onDismiss() {}
        })
        // The sheet is shown with the tag "remove_cart_item".
        sheet.show(parentFragmentManager, "remove_cart_item")
    }

    fun removeItem(position: Int) {
        // Removes the same index from the list and from the views, keeping them aligned.
        items?.removeAt(position)
        binding?.llItems?.removeViewAt(position)
    }

    /** Shows the list, or the empty cart when [visible] is false. */
    fun updateListVisibility(visible: Boolean) {
        val binding = binding ?: return
        // Exactly one of the list and the empty view is visible.
        binding.llCart.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llEmptyCart.visibility = if (visible) View.GONE else View.VISIBLE
    }
}
