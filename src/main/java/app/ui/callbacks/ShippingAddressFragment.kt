/*
 * Shows the locally saved shipping address as an editable Compose form and sends the edits to the
 * backend. CreateUi loads the saved address and the country list once, then keeps each field in
 * remembered state, while the chosen country's code lives in a Ref that AddressCountryLambdas
 * reads and writes. Picking a country writes its code and clears the state field, and the states
 * list is rebuilt from the new country's name. The save button turns the shown state name back
 * into a code and passes the address to saveShipping, which posts it, stores it locally, reports
 * ADDRESS_SAVED and pops the screen.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.handlers.AddressCountryLambdas
import com.diystoreiq.app.R
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.userProfile.Shipping
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import repository.AddressRepository

/** The shipping-address form (ShippingDetailsFragmentCompose). */
open class ShippingAddressFragment : ShippingDetailsFragment() {
    /**
     * Label composables such as ShippingAddress2Label draw with the screen's textColor, so it is
     * set here, before any content is composed.
     */
    init {
        textColor = Color.Black.value.toLong()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable view consumes touches instead of passing them to views beneath it.
            isClickable = true
            setContent { CreateUi() }
        }

    /** The fields of the saved shipping address; country and state are chosen from lists. */
    @Composable
    private fun CreateUi() {
        // With no saved address, an empty Shipping fills the form.
        val saved = remember { ApiData.instance.getLocalShippingData(requireContext()) ?: Shipping() }
        val countries = remember { ApiData.instance.getAllCountries(requireContext()) }
        // The code is held in a plain Ref, not in Compose state, so writing it alone does not
        // recompose anything.
        val countryCode = remember { Ref.ObjectRef<Any?>().apply { element = saved.country } }
        // The first country the lambda accepts; it is null when none matches.
        val savedCountry = countries.firstOrNull { AddressCountryLambdas(countryCode, 3).invoke(it) == true }
        val firstName = remember { mutableStateOf(saved.first_name) }
        val lastName = remember { mutableStateOf(saved.last_name) }
        val company = remember { mutableStateOf(saved.company) }
        val address1 = remember { mutableStateOf(saved.address_1) }
        // The country's name is shown when it is found, otherwise the raw saved value.
        val country = remember { mutableStateOf(savedCountry?.name ?: saved.country) }
        val address2 = remember { mutableStateOf(saved.address_2) }
        val city = remember { mutableStateOf(saved.city) }
        // The saved address holds a state code, which is shown as the matching state's name; with
        // no match the raw code is shown.
        val state = remember { mutableStateOf(savedCountry?.states?.firstOrNull { it.code == saved.state }?.name ?: saved.state) }
        val postcode = remember { mutableStateOf(saved.postcode) }
        // Keyed by the chosen country's name, so a new choice lists its states.
        val states = remember(country.value) {
            // The Ref is read again only when country.value changes, since that value is the
            // remember key.
            countries.firstOrNull { AddressCountryLambdas(countryCode, 4).invoke(it) == true }?.states.orEmpty()
        }
        Column(Modifier.background(Color.White).verticalScroll(rememberScrollState()).padding(16.dp)) {
            val host = this@ShippingAddressFragment
            Field(firstName, ShippingFirstNameLabel(host, label(R.string.txt_first_name)))
            Field(lastName, ShippingLastNameLabel(host, label(R.string.txt_last_name)))
            Field(company, ShippingCompanyLabel(host, label(R.string.billing_company_name)))
            Field(address1, ShippingAddressLabel(host, label(R.string.txt_shipping_address)))
            Dropdown(country, countries.map { it.name }, true, ShippingCountryLabel(host, label(R.string.txt_shipping_country)),
                ShippingDetailsDropdownIcon(host)) { name ->
                AddressCountryLambdas(countryCode, 0).invoke(countries.first { it.name == name }.code.orEmpty())
                // A state from the previous country no longer fits, so the field is emptied.
                state.value = ""
            }
            Field(address2, ShippingAddress2Label(host, label(R.string.billing_address_2)))
            Field(city, ShippingCityLabel(host, label(R.string.txt_shipping_city)))
            // The state list has no search box, and the choice needs no extra step because the
            // name is turned into a code only on save.
            Dropdown(state, states.map { it.name }, false, ShippingStateLabel(host, label(R.string.txt_shipping_state)),
                ArrowDownIconComposable.INSTANCE) {}
            Field(postcode, ShippingPostalCodeLabel(host, label(R.string.txt_postal_code)))
            Box(Modifier.fillMaxWidth().padding(top = 16.dp).background(Color.DarkGray).clickable {
                // The state name is mapped back to its code; free text with no matching state is
                // saved as typed, and a null country code becomes "".
                saveShipping(Shipping(firstName.value, lastName.value, company.value, countryCode.element?.toString().orEmpty(),
                    address1.value, address2.value, city.value, states.firstOrNull { it.name == state.value }?.code ?: state.value,
                    postcode.value))
            }) {
                Text(getString(R.string.address_save), Modifier.padding(12.dp), color = Color.White)
            }
        }
    }

    /** The translated text of [id], shown once translated. */
    @Composable
    private fun label(id: Int): MutableState<String> {
        val text = remember { mutableStateOf(getString(id)) }
        // The label first shows the untranslated string, and the callback replaces it once the
        // translation arrives.
        AMSLanguageUtils.downloadLanguageStaticModel(getString(id)) { text.value = it }
        return text
    }

    @Composable
    private fun Field(value: MutableState<String>, slot: Function2<Any?, Any?, Any?>) {
        TextField(value.value, { value.value = it }, Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { slot.invoke(currentComposer, 0) }, singleLine = true)
    }

    /** A read-only field whose [options] drop down on tap, with a search box when [searchable]. */
    @Composable
    private fun Dropdown(
        value: MutableState<String>,
        options: List<String>,
        searchable: Boolean,
        slot: Function2<Any?, Any?, Any?>,
        icon: Function2<Any?, Any?, Any?>,
        onChosen: (String) -> Unit,
    ) {
        val expanded = remember { mutableStateOf(false) }
        val query = remember { mutableStateOf("") }
        Box(Modifier.padding(top = 8.dp)) {
            TextField(value.value, {}, Modifier.fillMaxWidth(), readOnly = true,
                label = { slot.invoke(currentComposer, 0) }, trailingIcon = { icon.invoke(currentComposer, 0) })
            // An overlay on top of the read-only field takes the taps and passes a copy of the
            // options and the open flag to ToggleIfNotEmptyAction.
            Box(Modifier.matchParentSize().clickable { ToggleIfNotEmptyAction(ArrayList(options), expanded, 0).invoke() })
            DropdownMenu(expanded.value, { ToggleFlagAction(expanded, 0).invoke() }) {
                if (searchable) {
                    TextField(query.value, { query.value = it }, label = { Text(getString(R.string.option_search_hint)) })
                }
                // The match ignores case, and an empty query matches every option; for example,
                // "ger" keeps both Germany and Niger.
                options.filter { it.contains(query.value, ignoreCase = true) }.forEach { option ->
                    DropdownMenuItem({
                        // Only the searchable form's action also receives the query state.
                        if (searchable) ResetSearchStateAction(value, option, expanded, query, 0).invoke()
                        else TextResetAction(value, option, expanded, 0).invoke()
                        // Runs after the chosen text has been written, so the handler sees the new
                        // choice.
                        onChosen(option)
                    }) { Text(option) }
                }
            }
        }
    }

    /** Saves the shipping address at the backend and locally, and goes back to the addresses. */
    private fun saveShipping(shipping: Shipping) {
        // The request runs in the fragment's lifecycle scope, so it is cancelled if the fragment
        // is destroyed.
        lifecycleScope.launch {
            val result = AddressRepository(RemoteDataSource().buildApi(ApiInterface::class.java)).saveShipping(shipping)
            if (result is Resource.Success) {
                ApiData.instance.setLocalShippingData(requireContext(), shipping)
                // The result is set before popping, so a listener registered under
                // AddressFragment.ADDRESS_SAVED receives it once it is started again.
                parentFragmentManager.setFragmentResult(AddressFragment.ADDRESS_SAVED, Bundle())
                parentFragmentManager.popBackStack()
            } else {
                // Any result other than success shows a generic message and keeps the form open
                // with its edits.
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
