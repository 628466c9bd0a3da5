/*
 * Hosts the billing-address form in a ComposeView and saves what the user enters. Colours and
 * checkbox flags are mutable fields that BillingDetailsContent and the Java label classes read;
 * textColor is kept as a Long in TextColorFragment. BillingFormViewModel holds the stored Billing
 * and returns each field as a string, empty when absent. saveBillingDetails maps country and state
 * names to codes and posts the address. On success it stores the address locally, signals
 * ADDRESS_SAVED and pops the back stack.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.diystoreiq.app.R
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import com.diystoreiq.app.network.Resource
import kotlinx.coroutines.launch
import repository.AddressRepository
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.userProfile.Billing
import com.diystoreiq.app.network.models.userProfile.UserProfileData

/** The billing-details form, laid out by [BillingDetailsContent]. */
open class BillingDetailsFragmentCompose : TextColorFragment() {

    /** State of the billing form; the getters seed the text fields from the stored address. */
    class BillingFormViewModel : ViewModel() {
        var isLoggedIn = false

        var userProfile: UserProfileData? = null

        var countries: List<*> = emptyList<Any>()

        private var billing: Billing? = null

        /**
         * Replaces the address that every getter reads; with null, each getter returns an empty
         * string.
         */
        fun setBillingData(data: Billing?) {
            billing = data
        }

        fun billingFirstName(): String = billing?.first_name.orEmpty()

        fun billingLastName(): String = billing?.last_name.orEmpty()

        fun billingEmail(): String = billing?.email.orEmpty()

        fun billingCompanyName(): String = billing?.company.orEmpty()

        fun billingPhone(): String = billing?.phone.orEmpty()

        fun billingCountry(): String = billing?.country.orEmpty()

        fun billingAddress1(): String = billing?.address_1.orEmpty()

        fun billingAddress2(): String = billing?.address_2.orEmpty()

        fun billingCity(): String = billing?.city.orEmpty()

        fun billingState(): String = billing?.state.orEmpty()

        fun billingPostalCode(): String = billing?.postcode.orEmpty()
    }

    /**
     * Scoped to this fragment and created on first access, so it survives configuration changes
     * along with the fragment.
     */
    val viewModel: BillingFormViewModel by viewModels()

    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    var mainCountriesList: List<*> = emptyList<Any>()

    var screenBackgroundColor = Color.White

    var fieldBackgroundColor = Color.White

    var borderColor = Color.LightGray

    /** Kept in the Java field [TextColorFragment.textColor], which the Java labels read. */
    var textColor: Color
        get() = Color((this as TextColorFragment).textColor.toULong())
        set(value) {
            (this as TextColorFragment).textColor = value.value.toLong()
        }

    var cursorColor = Color.Black

    var labelColor = Color.Gray

    var menuBackgroundColor = Color.White

    var isCheckboxVisible = false

    var isCheckboxChecked = false

    /**
     * Gives the Java textColor field a value from construction, before any label reads it.
     */
    init {
        textColor = Color.Black
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Loaded before setContent, so the form's first composition already sees the country list.
        mainCountriesList = ApiData.instance.getAllBillingCountries(requireContext())
        return ComposeView(requireContext()).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable view consumes touches, so taps on empty parts of the form do not reach
            // views behind it.
            isClickable = true
            setContent { BillingDetailsContent(this@BillingDetailsFragmentCompose)() }
        }
    }

    /**
     * Saves the billing address at the backend and locally, with the country and state by code,
     * and goes back to the addresses.
     */
    fun saveBillingDetails(
        firstName: String,
        lastName: String,
        companyName: String,
        phone: String,
        country: String,
        address1: String,
        city: String,
        state: String,
        postalCode: String,
        email: String,
        address2: String,
    ) {
        // The country is matched by exact name; with no match, chosen is null and both country and
        // state are sent as typed. A matched country turns its name into its code, and the state
        // is looked up only among that country's states.
        val chosen = ApiData.instance.getAllBillingCountries(requireContext()).firstOrNull { it.name == country }
        // Arguments follow Billing's constructor order, not this method's parameter order: email
        // comes before phone, and address2 before city.
        val billing = Billing(
            firstName, lastName, companyName, email, phone, chosen?.code ?: country, address1, address2, city,
            chosen?.states?.firstOrNull { it.name == state }?.code ?: state, postalCode,
        )
        // The launch is cancelled when the fragment is destroyed, so no result is handled after
        // that.
        lifecycleScope.launch {
            val result = AddressRepository(RemoteDataSource().buildApi(ApiInterface::class.java)).saveBilling(billing)
            if (result is Resource.Success) {
                // The local copy is written only after the backend accepts it, so a failed save
                // leaves the stored billing unchanged.
                ApiData.instance.setLocalBillingData(requireContext(), billing)
                // The empty Bundle carries no data; the key alone signals the save, and it is set
                // before the pop that returns to the addresses screen.
                parentFragmentManager.setFragmentResult(AddressFragment.ADDRESS_SAVED, Bundle())
                parentFragmentManager.popBackStack()
            } else {
                // Any result other than Success shows this message and leaves the form open with
                // its entries.
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
