/*
 * Loads the saved billing and shipping addresses through the view model and renders them as
 * Compose cards. onViewCreated observes countries and addresses and caches successful results in
 * ApiData. It records whether each address exists and draws the cards only when this fragment is
 * also an AddressHost. A fragment result under ADDRESS_SAVED triggers a reload, so the cards
 * refresh after a form saves. The layout is a bare ComposeView wrapped as a ViewBinding, and its
 * content stays empty until the first successful load.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import repository.AddressRepository
import viewmodel.AddressViewModel

/** The checkout "addresses" step: the saved billing and shipping addresses. */
open class AddressFragment :
    BaseBindingFragment<AddressViewModel, ViewBinding, AddressRepository>() {

    /** State of the address form. */
    class AddressFormViewModel : ViewModel() {
        /** Whether the save button is enabled. */
        val isSaveEnabled = MutableLiveData(false)
    }

    /**
     * Scoped to this fragment, and separate from the AddressViewModel that the base class
     * supplies.
     */
    val viewModelLazy: Lazy<AddressFormViewModel> = viewModels()

    /**
     * Becomes true when a loaded result carries a billing address, and goes back to false if a
     * later load returns none.
     */
    var isBillingValid = false

    var isShippingValid = false

    @JvmField
    var fromCartScreen = false

    @JvmField
    var updateProfileInCheckout = false

    @JvmField
    var radioDefaultSelection = false

    override fun getViewModelClass(): Class<AddressViewModel> = AddressViewModel::class.java

    override fun createRepository(): AddressRepository =
        AddressRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads false when there is no arguments bundle, or when the bundle has no such key.
        fromCartScreen = arguments?.getBoolean("from_cart_screen") ?: false
    }

    /** The screen: the address cards of [AddressDetailsComposable], drawn once the addresses are loaded. */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = ComposeView(inflater.context)
        // ViewBinding has a single method, so the lambda serves as getRoot and returns the same
        // ComposeView every time.
        return ViewBinding { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a success is cached; loading and error results are ignored.
        viewModel.countries.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) ApiData.instance.setAllCountries(requireContext(), result.value)
        }
        viewModel.addresses.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                ApiData.instance.setLocalBillingData(requireContext(), result.value.billing)
                ApiData.instance.setLocalShippingData(requireContext(), result.value.shipping)
                isBillingValid = result.value.billing != null
                isShippingValid = result.value.shipping != null
                // A plain AddressFragment stores the addresses but draws nothing; only AddressHost
                // subclasses get cards.
                val host = this as? AddressHost
                if (host != null) {
                    (binding.root as ComposeView).setContent {
                        AddressDetailsComposable(host, result.value.billing, result.value.shipping).composeAddressDetails()
                    }
                }
            }
        }
        // The address forms report a saved address; the cards then show it.
        parentFragmentManager.setFragmentResultListener(ADDRESS_SAVED, viewLifecycleOwner) { _, _ ->
            viewModel.loadAddresses()
        }
        // Runs on every view creation, so returning from the back stack fetches the addresses
        // again.
        viewModel.loadAddresses()
    }

    companion object {
        /** The fragment result the address forms set after saving. */
        const val ADDRESS_SAVED = "address_saved"
    }
}
