// Content() is the fragment's Compose content, which nothing sets: its body is left empty.
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import app.database.BaseBindingFragment
import app.database.ViewModelFactory
import app.handlers.MiscCallbackLambdas
import com.diystoreiq.app.databinding.FragmentShippingMethodBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.shipping.ShippingMethodResponse
import kotlin.jvm.internal.Ref
import repository.CartRepository
import repository.ShippingRepository
import viewmodel.CartViewModel
import viewmodel.ShippingViewModel2

/** The choice of the shipping method at checkout. */
class ShippingMethodFragment :
    BaseBindingFragment<ShippingViewModel2, FragmentShippingMethodBinding, ShippingRepository>() {

    /** The shipping methods received. */
    val shippingMethodList = ArrayList<ShippingMethodResponse>()

    /** The checkout shared by the steps of the activity. */
    val checkout: CartViewModel by activityViewModels {
        // This runs only on the first read of checkout, and only when the activity has no
        // CartViewModel yet, so requireActivity() must succeed at that moment. The repository gets
        // its own API built from remoteDataSource.
        ViewModelFactory(CartRepository(remoteDataSource.buildApi(ApiInterface::class.java)), requireActivity().application)
    }

    /**
     * The base class uses this class to create the screen's own view model.
     */
    override fun getViewModelClass(): Class<ShippingViewModel2> = ShippingViewModel2::class.java

    /**
     * Each call builds a new ShippingRepository over a freshly built API.
     */
    override fun createRepository(): ShippingRepository =
        ShippingRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    /**
     * The root takes its layout params from container but is not attached to it.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShippingMethodBinding =
        FragmentShippingMethodBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Prices include the tax when the shop shows them so ("incl").
        val taxDisplay = Ref.ObjectRef<String>()
        // The setting is matched by id; if no entry matches or its value is null, taxDisplay falls
        // back to "excl". The Ref holder lets the observer below see the value later.
        taxDisplay.element = ApiData.instance.getSettingsData(context)
            .firstOrNull { it.id == "woocommerce_tax_display_cart" }?.value?.toString() ?: "excl"
        // Each emitted list goes to MiscCallbackLambdas kind 20 along with this fragment and the
        // tax holder, and the observer ends with the view's lifecycle.
        viewModel.methods.observe(viewLifecycleOwner) { MiscCallbackLambdas(20, this, taxDisplay).invoke(it) }
        // first() throws NoSuchElementException when the chosen id is absent, so
        // shippingMethodList must already hold the method the user picked.
        binding.shippingMethodsComposeView.onContinue = { chosen ->
            checkout.shippingMethod = shippingMethodList.first { it.id == chosen.id }
            openFragment(CartFragment())
        }
        // The shipping address's country is used only when the checkout ships to a different
        // address, otherwise billing's is used. Either lookup can give null.
        val country = if (checkout.shipToDifferentAddress) {
            ApiData.instance.getLocalShippingData(context)?.country
        } else {
            ApiData.instance.getLocalBillingData(context)?.country
        }
        // A null country is sent as an empty string.
        viewModel.loadMethods(country.orEmpty())
    }

    @Composable
    fun Content() {
    }
}
