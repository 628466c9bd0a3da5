/*
 * Final checkout step. It reads the cart and shipping method from the activity-shared
 * CartViewModel and shows the summary and total. Placing an order sends the map built by order()
 * through the base class's viewModel. Observing that viewModel's order result, it hides progress
 * and re-enables the button for any result. Success refreshes the shared cart and hands the
 * response and payment choice to CartOrderCallback; failure shows a toast.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.database.ViewModelFactory
import app.ui.base.BaseHost
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentCartBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.order.CreateOrderResponse
import com.diystoreiq.app.network.models.shipping.Coupons
import java.math.BigDecimal
import repository.CartRepository
import viewmodel.CartViewModel

/** The checkout cart, which places the order. */
open class CartFragment :
    BaseBindingFragment<CartViewModel, FragmentCartBinding, CartRepository>(),
    BaseHost {

    /** The order just placed, shared with the order result screens of the activity. */
    class OrderViewModel : ViewModel() {
        /**
         * Activity-scoped through orderViewModel, so other screens of the same activity see the
         * placed order.
         */
        val order = MutableLiveData<CreateOrderResponse>()
    }

    /**
     * Activity scope, with the factory supplied by OrderViewModelFactoryProvider.
     */
    val orderViewModel: OrderViewModel by activityViewModels { OrderViewModelFactoryProvider(this).invoke() }

    /** The checkout shared by the steps of the activity. */
    val checkout: CartViewModel by activityViewModels {
        // Activity scope, so the cart, shipping method and address choice set on earlier steps are
        // visible here.
        ViewModelFactory(CartRepository(remoteDataSource.buildApi(ApiInterface::class.java)), requireActivity().application)
    }

    override fun getViewModelClass(): Class<CartViewModel> = CartViewModel::class.java

    override fun createRepository(): CartRepository =
        CartRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCartBinding =
        FragmentCartBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // With no cart or no shipping method, nothing is shown and the order button gets no
        // listener.
        val cart = checkout.cart.value ?: return
        val method = checkout.shippingMethod ?: return
        val symbol = ApiData.instance.getDefaultData(context).currency_symbol.orEmpty()
        // Shipping price is cost plus tax in BigDecimal. For example, cost 5.00 and tax 0.50 give
        // 5.50.
        val shippingPrice = BigDecimal(method.cost).add(BigDecimal(method.tax))
        binding.tvSummary.text =
            getString(R.string.order_summary, symbol, cart.subtotal, cart.discount, method.title.orEmpty(), shippingPrice.toPlainString())
        // Cart total plus shipping; for example, 20.00 and 5.50 show as the symbol followed by
        // 25.50, with toPlainString avoiding exponent notation.
        binding.tvTotal.text = symbol + BigDecimal(cart.total).add(shippingPrice).toPlainString()
        viewModel.order.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            binding.btnPlaceOrder.isEnabled = true
            when (result) {
                is Resource.Success -> {
                    checkout.refreshCart(context)
                    // The second argument tells whether the online payment option was chosen.
                    CartOrderCallback(this, 1).invoke(result.value, binding.rbOnline.isChecked, false)
                }
                is Resource.Failure -> Toast.makeText(context,
                    result.errorBody?.message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnPlaceOrder.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            // Disabled until a result arrives, so a second tap cannot send a duplicate order.
            binding.btnPlaceOrder.isEnabled = false
            // Uses the shipping method captured when the view was created.
            viewModel.createOrder(order(method.id))
        }
    }

    /** The create-order request: addresses, shipping method, coupons, payment and custom fields. */
    private fun order(shippingMethod: String?): Map<String, Any?> {
        val context = requireContext()
        val billing = ApiData.instance.getLocalBillingData(context)
        val coupons = ArrayList<Coupons>()
        // coupons is handed to CallbackHandler along with a copy of the cart's coupons; whatever
        // ends up in coupons is sent as coupon_lines.
        CallbackHandler(coupons, 11).invoke(ArrayList(checkout.cart.value?.coupons.orEmpty()))
        val fields = ApiData.instance.getCheckoutFields(context)
        // Shipping falls back to the billing address unless shipToDifferentAddress is set. Payment
        // is the online method when its radio button is checked, otherwise "cod". Fields with null
        // values are dropped, and because associate keeps the last entry, a shipping field whose
        // name matches a billing field overrides it.
        return mapOf(
            "billing" to billing,
            "shipping" to if (checkout.shipToDifferentAddress) ApiData.instance.getLocalShippingData(context) else billing,
            "shipping_method" to shippingMethod,
            "coupon_lines" to coupons,
            "payment_method" to if (binding.rbOnline.isChecked) "rapyd" else "cod",
            "fields" to (fields?.checkout_billing_fields.orEmpty() + fields?.checkout_shipping_fields.orEmpty())
                .filter { it.value != null }.associate { it.name to it.value },
        )
    }
}
