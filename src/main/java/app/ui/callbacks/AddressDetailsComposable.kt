/*
 * Renders a read-only summary of a customer's billing and shipping addresses as two rounded cards.
 * When the host allows it, checkout controls follow the cards. All colours, strings and visibility
 * flags come from the AddressHost passed in. Both cards run the same formatting steps on their own
 * record: a joined name, optional company and contact lines, and one comma-separated address line
 * whose country and state codes are swapped for names from ApiData's country list. Each title and
 * label starts as a local string resource and is replaced by whatever AMSLanguageUtils hands to
 * its callback, stored in remembered state. Taps are not handled here: the edit icons, the
 * ship-to-different row and the bottom button each build an action object around the host and
 * invoke it at once.
 */
package app.ui.callbacks

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.diystoreiq.app.R
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.userProfile.Billing
import com.diystoreiq.app.network.models.userProfile.Shipping
import app.handlers.ShipToAndChatLambdas
import app.settings.AppSettings2

/**
 * Holds the host and the two address records for one composition. Either record may be null; its
 * card then shows only its title and edit icon.
 */
class AddressDetailsComposable(
    val fragment: AddressHost,
    val billing: Billing?,
    val shipping: Shipping?
) {

    /**
     * Draws the whole address screen inside one top-level Column, with the billing card first,
     * then shipping, then the optional checkout section. It must be called from a composable
     * context.
     */
    @Composable
    fun composeAddressDetails() {
        // Paragraph font from the app theme, or the platform default when none is set. Every Text
        // below reuses it except the ship-to-different label, which reads the font again itself.
        val fontFamily = AMSFontUtils.getCurrentParagraphFont() ?: FontFamily.Default

        // The screen background is set on the outer Column, so the cards' own backgrounds and
        // borders are drawn on top of it.
        Column(
            modifier = Modifier.background(AddressHost.getScreenBackgroundColor(fragment))
        ) {
            // Billing address card
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 16.dp, 16.dp, 0.dp)
                    .background(fragment.cardBackgroundColor, RoundedCornerShape(10.dp))
                    .border(1.dp, fragment.cardBorderColor, RoundedCornerShape(10.dp))
            ) {
                // The card Row applies its padding before its background, so the 16 dp acts as an
                // outer margin around the card. This 14 dp is the inner space between the border
                // and the text.
                Column(modifier = Modifier.padding(14.dp)) {
                    // Header row. The title takes weight 1f, which pushes the edit icon to the far
                    // end of the card.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // remember keeps the translated title across recompositions. Without it,
                        // every pass would reset the text to the untranslated resource string.
                        val firstNameText = remember {
                            mutableStateOf(fragment.getString(R.string.billing_address_title))
                        }
                        // The callback writes its string into the remembered state instead of
                        // returning a value. Whenever it runs, the Text that reads
                        // firstNameText.value recomposes with the new title.
                        AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.billing_address_title)) {
                            firstNameText.value = it
                        }
                        Text(
                            text = firstNameText.value,
                            modifier = Modifier
                                .padding(0.dp, 2.dp, 0.dp, 0.dp)
                                .weight(1f),
                            color = fragment.titleTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily
                        )
                        // Edit icon for the billing card. Its tint comes from the host, so it
                        // follows the screen theme.
                        Image(
                            painter = painterResource(id = R.drawable.baseline_edit_24),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(color = fragment.editIconTint),
                            modifier = Modifier
                                .clickable {
                                    // The second argument is 0 here and 1 on the shipping card.
                                    // That number is the only thing that tells the two edit
                                    // actions apart.
                                    OpenAddressFragmentAction(fragment, 0).invoke()
                                }
                        )
                    }
                    // Card body, placed 10 dp below the header. It stays empty when billing is
                    // null.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 10.dp, 0.dp, 0.dp)
                    ) {
                        Column {
                            // Missing fields are detected by testing for empty strings. Company
                            // alone is also tested for null.
                            if (billing != null) {
                                // The name joins first and last with one space only when both
                                // exist. "Ana" and "Lee" give "Ana Lee"; "Ana" and "" give "Ana";
                                // "" and "Lee" give "Lee". Two empty parts give "", so no name
                                // line is drawn.
                                var name = ""
                                if (billing.first_name.length > 0) {
                                    name += billing.first_name
                                    if (billing.last_name.length > 0) {
                                        name += " " + billing.last_name
                                    }
                                } else if (billing.last_name.length > 0) {
                                    name += billing.last_name
                                }

                                if (name.length > 0) {
                                    // The name line has no top padding because it comes first in
                                    // the body. Each later line adds 3.7 dp above itself.
                                    Text(
                                        text = name,
                                        color = AddressHost.getDetailTextColor(fragment),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = fontFamily
                                    )
                                }
                                // The null test comes first, so && stops before .length is read on
                                // a null company.
                                if (billing.company != null && billing.company.length > 0) {
                                    Text(
                                        modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 0.dp),
                                        text = billing.company,
                                        color = AddressHost.getDetailTextColor(fragment),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = fontFamily
                                    )
                                }
                                // Email and phone appear only on the billing card. The shipping
                                // card shows name, company and address only.
                                if (billing.email.length > 0) {
                                    Text(
                                        modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 0.dp),
                                        text = billing.email,
                                        color = AddressHost.getDetailTextColor(fragment),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = fontFamily
                                    )
                                }
                                if (billing.phone.length > 0) {
                                    Text(
                                        modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 0.dp),
                                        text = billing.phone,
                                        color = AddressHost.getDetailTextColor(fragment),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = fontFamily
                                    )
                                }
                                // The address block runs only when at least one of the six parts
                                // is non-empty. This also skips the country-list lookup for a
                                // blank address.
                                if (billing.address_1.length > 0 ||
                                    billing.address_2.length > 0 ||
                                    billing.city.length > 0 ||
                                    billing.state.length > 0 ||
                                    billing.country.length > 0 ||
                                    billing.postcode.length > 0
                                ) {
                                    // Parts are joined in the order street, second line, city,
                                    // state, country, postcode. Only address_1 is added without a
                                    // leading ", ". When address_1 is empty, the string therefore
                                    // starts with exactly one separator, which is removed further
                                    // down.
                                    var address = ""
                                    if (billing.address_1.length > 0) {
                                        address += billing.address_1
                                    }
                                    if (billing.address_2.length > 0) {
                                        address += ", " + billing.address_2
                                    }
                                    if (billing.city.length > 0) {
                                        address += ", " + billing.city
                                    }
                                    // Replace country and state codes with their display names when known
                                    var country = billing.country
                                    var state = billing.state
                                    val countryList = ApiData.instance
                                        .getAllCountries(fragment.requireContext())

                                    val filteredCountryList = countryList.filter {
                                        // Codes are compared case-insensitively, so "us" matches
                                        // an entry coded "US". The first match supplies the
                                        // display name.
                                        it.code.equals(billing.country, ignoreCase = true)
                                    }

                                    // States are searched only inside the matched country. If no
                                    // country matches, country and state both keep their raw
                                    // codes. If the country matches but the state does not, only
                                    // the country text is replaced.
                                    if (filteredCountryList.isNotEmpty()) {
                                        country = filteredCountryList.first().name

                                        val stateList = filteredCountryList.first().states
                                        val filteredStateList = stateList.filter {
                                            it.code.equals(billing.state, ignoreCase = true)
                                        }
                                        if (filteredStateList.isNotEmpty()) {
                                            state = filteredStateList.first().name
                                        }
                                    }
                                    // The raw billing field decides whether a part is added at
                                    // all. The lookup only changes which text is added.
                                    if (billing.state.length > 0) {
                                        address += ", " + state
                                    }
                                    if (billing.country.length > 0) {
                                        address += ", " + country
                                    }
                                    if (billing.postcode.length > 0) {
                                        address += ", " + billing.postcode
                                    }
                                    // Example: address_1 "", address_2 "Unit 4", city
                                    // "Springfield" and the rest empty build ", Unit 4,
                                    // Springfield". Removing the single leading separator leaves
                                    // "Unit 4, Springfield".
                                    if (address.startsWith(", ")) address = address.removePrefix(", ")
                                    if (address.length > 0) {
                                        // Last line of the body. It has 2 dp of bottom padding
                                        // that the other lines lack.
                                        Text(
                                            modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 2.dp),
                                            text = address,
                                            color = AddressHost.getDetailTextColor(fragment),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = fontFamily
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Shipping address card
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 9.dp, 16.dp, 0.dp)
                    .background(fragment.cardBackgroundColor, RoundedCornerShape(10.dp))
                    .border(1.dp, fragment.cardBorderColor, RoundedCornerShape(10.dp))
            ) {
                // The shipping card mirrors the billing card, but sits 9 dp below it instead of 16
                // dp. It formats the shipping record with the same steps.
                Column(modifier = Modifier.padding(14.dp)) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The title uses the not-ship-to-different resource. It is translated and
                        // stored the same way as the billing title.
                        val notAddressShipToDifferent = remember {
                            mutableStateOf(fragment.getString(R.string.store_addressfragment_not_shipto_different))
                        }
                        AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.store_addressfragment_not_shipto_different)) {
                            notAddressShipToDifferent.value = it
                        }
                        Text(
                            text = notAddressShipToDifferent.value,
                            modifier = Modifier
                                .padding(0.dp, 2.dp, 0.dp, 0.dp)
                                .weight(1f),
                            color = fragment.titleTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily
                        )
                        Image(
                            painter = painterResource(id = R.drawable.baseline_edit_24),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(color = fragment.editIconTint),
                            modifier = Modifier
                                .clickable {
                                    // Code 1 marks this as the shipping card's edit action.
                                    OpenAddressFragmentAction(fragment, 1).invoke()
                                }
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 10.dp, 0.dp, 0.dp)
                    ) {
                        Column {
                            // With shipping null, only the header and the edit icon are drawn.
                            if (shipping != null) {
                                var name = ""
                                // Same name rule as billing: one space between the names only when
                                // both are non-empty.
                                if (shipping.first_name.length > 0) {
                                    name += shipping.first_name
                                    if (shipping.last_name.length > 0) {
                                        name += " " + shipping.last_name
                                    }
                                } else if (shipping.last_name.length > 0) {
                                    name += shipping.last_name
                                }

                                if (name.length > 0) {
                                    Text(
                                        text = name,
                                        color = AddressHost.getDetailTextColor(fragment),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = fontFamily
                                    )
                                }
                                // There are no email or phone lines on this card. After the name
                                // come company and the address.
                                if (shipping.company.length > 0) {
                                    Text(
                                        modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 0.dp),
                                        text = shipping.company,
                                        color = AddressHost.getDetailTextColor(fragment),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = fontFamily
                                    )
                                }
                                if (shipping.address_1.length > 0 ||
                                    shipping.address_2.length > 0 ||
                                    shipping.city.length > 0 ||
                                    shipping.state.length > 0 ||
                                    shipping.country.length > 0 ||
                                    shipping.postcode.length > 0
                                ) {
                                    // Same join as billing. A missing address_1 leaves a leading
                                    // ", " that is stripped below.
                                    var address = ""
                                    if (shipping.address_1.length > 0) {
                                        address += shipping.address_1
                                    }
                                    if (shipping.address_2.length > 0) {
                                        address += ", " + shipping.address_2
                                    }
                                    if (shipping.city.length > 0) {
                                        address += ", " + shipping.city
                                    }
                                    // Replace country and state codes with their display names when known
                                    var country = shipping.country
                                    var state = shipping.state
                                    val countryList = ApiData.instance
                                        .getAllCountries(fragment.requireContext())

                                    val filteredCountryList = countryList.filter {
                                        // The lookup runs again for shipping's own codes. Billing
                                        // and shipping can therefore resolve to different
                                        // countries and states.
                                        it.code.equals(shipping.country, ignoreCase = true)
                                    }

                                    if (filteredCountryList.isNotEmpty()) {
                                        country = filteredCountryList.first().name

                                        val stateList = filteredCountryList.first().states
                                        val filteredStateList = stateList.filter {
                                            it.code.equals(shipping.state, ignoreCase = true)
                                        }
                                        if (filteredStateList.isNotEmpty()) {
                                            state = filteredStateList.first().name
                                        }
                                    }
                                    // The raw shipping fields decide which parts appear. The
                                    // looked-up names only change the text.
                                    if (shipping.state.length > 0) {
                                        address += ", " + state
                                    }
                                    if (shipping.country.length > 0) {
                                        address += ", " + country
                                    }
                                    if (shipping.postcode.length > 0) {
                                        address += ", " + shipping.postcode
                                    }
                                    // Removes the single separator left when address_1 was empty.
                                    if (address.startsWith(", ")) address = address.removePrefix(", ")
                                    if (address.length > 0) {
                                        Text(
                                            modifier = Modifier.padding(0.dp, 3.7.dp, 0.dp, 2.dp),
                                            text = address,
                                            color = AddressHost.getDetailTextColor(fragment),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = fontFamily
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Checkout controls are composed only when the host reports them visible. Otherwise
            // the screen ends after the shipping card.
            if (AddressHost.isCheckoutActionsVisible(fragment)) {

                // remember reads the host's flag only on first composition. After that, the
                // checkbox follows this state object, which ShipToAndChatLambdas receives on each
                // tap.
                val isChecked = remember { mutableStateOf(AddressHost.isShipToDifferentAddress(fragment)) }
                // The ship-to-different row has its own visibility flag. The button below depends
                // only on the outer check.
                if (AddressHost.isShipToDifferentOptionVisible(fragment)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 9.dp, 16.dp, 0.dp)
                            .background(fragment.cardBackgroundColor, RoundedCornerShape(10.dp))
                            .border(1.dp, fragment.cardBorderColor, RoundedCornerShape(10.dp))
                            .clip(RoundedCornerShape(10.dp))
                            .clickable {
                                // The same state object is passed to ShipToAndChatLambdas. The checkbox
                                // image follows isChecked.value, so it changes only when that
                                // state is written.
                                ShipToAndChatLambdas(1, fragment, isChecked).invoke()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon shows a filled or a blank checkbox depending on
                        // isChecked.value. Because .value is read here, this Image recomposes
                        // whenever the state is written.
                        Image(
                            painter = painterResource(id = if (isChecked.value) R.drawable.baseline_check_box_20 else R.drawable.baseline_check_box_outline_blank_20),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(10.dp, 20.dp)
                                .size(20.dp),
                        )

                        // Label for the checkbox row, translated and stored like the card titles.
                        val shippingLabelText = remember {
                            mutableStateOf(fragment.getString(R.string.store_addressfragment_ship_different_address))
                        }
                        AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.store_addressfragment_ship_different_address)) {
                            shippingLabelText.value = it
                        }
                        // getCurrentParagraphFont() is passed directly and may be null. Compose then
                        // falls back to the default family, just as the fontFamily value above
                        // does.
                        Text(
                            text = shippingLabelText.value,
                            color = fragment.titleTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                        )

                    }
                }
                // Button text colour is derived from the first entry of the settings colour list.
                // When the list is null, null is passed on. A present list must hold at least one
                // entry, or get(0) throws.
                val buttonTextColor =
                    AMSThemeColorUtils.getEPButtonTextColor(AppSettings2.getSettings().colorList?.get(0))

                // Shared style for the button label. Its 14 sp is overridden by the explicit 16 sp
                // passed to Text, because Text's own parameters take precedence over the style.
                val textStyle = TextStyle(
                    color = buttonTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily
                )

                // applyAppData runs only when theme, base_style, button_color_object and app_data
                // are all non-null. Otherwise the settings read further down stay as they were.
                fragment.defaultData.theme?.base_style?.button_color_object?.app_data?.let {
                    AppSettings2.applyAppData(it)
                }

                val color = fragment.defaultData.theme?.base_style?.button_color?.let {
                    ComposeColor(Color.parseColor(it))
                }
                // The button background comes from AMSColorUtils.getButtonBackgroundColor(), read
                // after the app data above has been applied.
                val bcolor = AMSComposeViewUtils.getComposeBackgroundColor(AMSColorUtils.getButtonBackgroundColor())

                // Full-width button with 16 dp side margins and 20 dp vertical margins. Its
                // background uses the shape from AMSIconUtils.
                Box(
                    modifier = Modifier
                        .padding(16.dp, 20.dp)
                        .fillMaxWidth()
                        .background(bcolor, AMSIconUtils.getButtonShape())
                        .clickable {
                            // The dispatcher receives both records, either of which may be null,
                            // together with code 0. It is the only action in this code that is
                            // handed the address data itself.
                            ActionDispatcher(billing, fragment, 0, shipping).invoke()
                        }
                        .clip(AMSIconUtils.getButtonShape())
                ) {
                    // The label starts as the use-saved-address resource and is replaced by its
                    // translation, like the other strings.
                    val buttonText = remember { mutableStateOf(fragment.getString(R.string.use_saved_address)) }
                    AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.use_saved_address)) {
                        buttonText.value = it
                    }
                    // Centred in the Box with 12.3 dp of padding on every side, which sets the
                    // button's height around the text.
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(12.3.dp),
                        text = buttonText.value,
                        fontSize = 16.sp,
                        style = textStyle
                    )
                }
            }
        }
    }
}
