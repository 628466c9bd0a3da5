/*
 * Renders a scrollable billing-address form for the owning fragment and hands the entered values
 * back to it when the save box is tapped. Each time the column body composes, it reloads the login
 * flag, profile, country list and local billing data into the fragment's view model. Eleven
 * remembered text states are seeded from that view model only on the first composition. After
 * that, each field edits only its own state. The country and state fields switch between free text
 * and a dropdown, depending on whether ApiData supplies billing countries and whether the chosen
 * country has states; picking a country clears the state. Labels start from string resources and
 * are overwritten by AMSLanguageUtils callbacks, an optional checkbox mirrors its value into
 * fragment.isCheckboxChecked, and the save box passes all eleven values positionally to
 * fragment.saveBillingDetails.
 */
package app.ui.callbacks

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.diystoreiq.app.network.ApiData

import app.settings.AppSettings2

/**
 * Composable billing details layout of [BillingDetailsFragmentCompose].
 */
class BillingDetailsContent(private val fragment: BillingDetailsFragmentCompose) {

    /**
     * Declared as an operator so the fragment can render the form by calling this instance like a
     * function. The reads, the state and the layout all sit in one Column body. The field values,
     * the chosen country, the state list and the dropdown flags are read there, so changing any of
     * them recomposes the whole body, including the data loading at its top.
     */
    @Composable
    operator fun invoke() {
        /**
         * layout
         */
        Column(
            modifier = Modifier
                .background(fragment.screenBackgroundColor)
                .verticalScroll(rememberScrollState())
        ) {
            // Runs on every recomposition of the column, not just once, so the flag follows the
            // stored preference at that moment; a missing key yields false.
            fragment.viewModel.isLoggedIn =
                fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getBoolean("isLoggedIn", false)
            // requireContext throws when the fragment is not attached, so this content must only
            // be composed while the fragment is attached to its context.
            fragment.viewModel.userProfile = ApiData.instance.getUserProfileData(fragment.requireContext())
            // Copies the fragment's own country list into the view model; the country and state
            // dropdowns below use a separate list fetched from ApiData, not this one.
            fragment.viewModel.countries = fragment.mainCountriesList
            // Loading billing data before the remember blocks means the first composition's
            // initial field values come from this local data. Later calls made on recomposition
            // update the view model, but they never reach the fields, because those remember
            // blocks have no keys.
            fragment.viewModel.setBillingData(ApiData.instance.getLocalBillingData(fragment.requireContext()))

            // Each field keeps its own state, initialised once from the matching view model
            // accessor. Typing updates only this state, and the values leave this class only
            // through the save call.
            val billingFirstName = remember {
                mutableStateOf(
                    fragment.viewModel.billingFirstName()
                )
            }
            val billingLastName = remember {
                mutableStateOf(
                    fragment.viewModel.billingLastName()
                )
            }
            val billingEmail = remember {
                mutableStateOf(
                    fragment.viewModel.billingEmail()
                )
            }
            val billingCompanyName = remember {
                mutableStateOf(
                    fragment.viewModel.billingCompanyName()
                )
            }
            val billingPhoneData = remember {
                mutableStateOf(
                    fragment.viewModel.billingPhone()
                )
            }
            // Holds a country display name, not a code. It is matched against ApiData country
            // names to find states, and it is replaced by the name picked from the menu.
            val billingCountryData = remember {
                mutableStateOf(
                    fragment.viewModel.billingCountry()
                )
            }
            val billingAddress1 = remember {
                mutableStateOf(
                    fragment.viewModel.billingAddress1()
                )
            }
            val billingAddress2 = remember {
                mutableStateOf(
                    fragment.viewModel.billingAddress2()
                )
            }
            val billingCityData = remember {
                mutableStateOf(
                    fragment.viewModel.billingCity()
                )
            }
            // Reset to an empty string whenever a country is picked from the menu, even the same
            // one, so a state left over from the previous country is not kept.
            val billingStateData = remember {
                mutableStateOf(
                    fragment.viewModel.billingState()
                )
            }
            val billingPostalCodeData = remember {
                mutableStateOf(
                    fragment.viewModel.billingPostalCode()
                )
            }
            // Open flag of the country menu: it starts closed, the overlay toggles it, and an item
            // click or a dismiss closes it.
            val countryExpanded = remember {
                mutableStateOf(false)
            }

            // Fetched on each composition, outside remember, so the country menu and the state
            // lookup always work from the list ApiData returns at that moment.
            val allBillingCountries = ApiData.instance.getAllBillingCountries(fragment.requireContext())
            val countryNames = allBillingCountries.map { it.name }
            // Open flag of the state menu, handled the same way as the country flag.
            val stateExpanded = remember {
                mutableStateOf(false)
            }
            // Holds the state names of the chosen country. It starts as an empty list, so the
            // state box shows a plain text field until a matching country has been found.
            val statesNames = remember {
                mutableStateOf<List<String>>(ArrayList())
            }

            // states of the selected country feed the state dropdown
            val selectedCountries = allBillingCountries.filter { it.name == billingCountryData.value }
            // Relies on country names being unique, because single() throws when more than one
            // country has the chosen name. When nothing matches, for example an empty or typed
            // country, the list is left as it was. Example: picking a country whose entry lists
            // states A and B sets the list to [A, B] and the state box becomes a dropdown; picking
            // one with no states sets an empty list and the box falls back to free text.
            if (selectedCountries.isNotEmpty()) {
                statesNames.value = selectedCountries.single().states.map { it.name }
            }

            // Shared by the country and state menus to set their width. Both fields fill the same
            // width between 16 dp side paddings, so whichever field wrote last gives the same
            // value. It stays Size.Zero until a dropdown field has been laid out, which happens
            // before the field can be tapped.
            val textFieldSize = remember {
                mutableStateOf(
                    Size.Zero
                )
            }

            /**
             * first name row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 19.7.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                // The label starts as the string resource text and is replaced by whatever text
                // AMSLanguageUtils passes to the callback; because it is remembered, a replaced
                // label survives recomposition.
                val billingFirstNameLabel = remember {
                    mutableStateOf(fragment.getString(2131952014))
                }
                // This call sits in the composition body, so it is made again on every
                // recomposition of the form, and each callback simply overwrites the label state.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131952014)) {
                    billingFirstNameLabel.value = it
                }
                // Fixed 52 dp height and single line. The indicator lines are set transparent so
                // the rounded 5 dp border from the modifier is the only outline. Each change is
                // stored exactly as typed, with no trimming or validation here.
                TextField(
                    value = billingFirstName.value,
                    onValueChange = { text ->
                        billingFirstName.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingFirstNameLabel.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * last name row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                // Same label pattern as the first name row, backed by its own string resource.
                val billingLastNameLabel = remember {
                    mutableStateOf(fragment.getString(2131952086))
                }
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131952086)) {
                    billingLastNameLabel.value = it
                }
                // This row and most later rows use 10 dp top padding. The first row uses 19.7 dp,
                // and rows directly after a divider use 0 dp, because the divider's 19 dp vertical
                // padding already provides the gap.
                TextField(
                    value = billingLastName.value,
                    onValueChange = { text ->
                        billingLastName.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingLastNameLabel.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * email row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingEmailLabel = remember {
                    mutableStateOf(fragment.getString(2131951860))
                }
                // The label download callback may replace the resource text at any later
                // recomposition.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951860)) {
                    billingEmailLabel.value = it
                }
                // Uses the default keyboard with no email keyboard type and no format check, so
                // whatever text is typed reaches the save call unchanged.
                TextField(
                    value = billingEmail.value,
                    onValueChange = { text ->
                        billingEmail.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingEmailLabel.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * divider
             */
            Canvas(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 19.dp)
                    .fillMaxWidth()
                    .height(1.dp)
            ) {
                // Draws along the top edge of a 1 dp tall canvas, from x 0 to the full width, with
                // the default hairline stroke. With 16 dp horizontal padding the line spans the
                // same width as the fields.
                drawLine(
                    color = fragment.borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f)
                )
            }

            /**
             * company row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingCompanyNameLabel = remember {
                    mutableStateOf(fragment.getString(2131951938))
                }
                // Company uses the same remembered-label pattern as the fields above.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951938)) {
                    billingCompanyNameLabel.value = it
                }
                // Nothing here requires a company value; an empty field is passed to the save call
                // as an empty string.
                TextField(
                    value = billingCompanyName.value,
                    onValueChange = { text ->
                        billingCompanyName.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingCompanyNameLabel.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * phone number row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingPhoneNumberLabel = remember {
                    mutableStateOf(fragment.getString(2131951630))
                }
                // The label updates through the same AMSLanguageUtils callback as the other rows.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951630)) {
                    billingPhoneNumberLabel.value = it
                }
                // KeyboardType.Number only asks the soft keyboard for digits. onValueChange still
                // stores any text that arrives, such as a pasted plus sign or spaces, and the
                // phone value stays a String throughout.
                TextField(
                    value = billingPhoneData.value,
                    onValueChange = { text ->
                        billingPhoneData.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingPhoneNumberLabel.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * divider
             */
            Canvas(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 19.dp)
                    .fillMaxWidth()
                    .height(1.dp)
            ) {
                // Second divider, drawn exactly like the first, separating the contact fields
                // above from the address fields below.
                drawLine(
                    color = fragment.borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f)
                )
            }

            /**
             * country box
             */
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingCountryLabel = remember {
                    mutableStateOf(fragment.getString(2131951877))
                }
                // The country label follows the same download-and-overwrite pattern.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951877)) {
                    billingCountryLabel.value = it
                }
                // When ApiData returns no billing countries, the country is editable free text,
                // and no typed name can match an entry, so the state lookup finds nothing either.
                // When names exist, the field becomes a read-only dropdown instead.
                if (countryNames.isEmpty()) {
                    TextField(
                        value = billingCountryData.value,
                        onValueChange = { text ->
                            billingCountryData.value = text
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                            .height(52.dp),
                        textStyle = TextStyle(
                            color = fragment.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                                ?: FontFamily.Default
                        ),
                        label = {
                            Text(text = billingCountryLabel.value, color = fragment.textColor)
                        },
                        placeholder = {
                            Text(text = "")
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = fragment.cursorColor,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLabelColor = fragment.labelColor
                        )
                    )
                } else {
                    // readOnly keeps the keyboard from editing the name, so in this branch the
                    // value changes only through a menu item or the initial view model value.
                    TextField(
                        value = billingCountryData.value,
                        onValueChange = { text ->
                            billingCountryData.value = text
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                            .onGloballyPositioned {
                                // Records the laid-out field size in pixels for the menu width.
                                // This runs on each layout pass, and the state field writes to the
                                // same holder.
                                textFieldSize.value = it.size.toSize()
                            }
                            .height(52.dp),
                        readOnly = true,
                        textStyle = TextStyle(
                            color = fragment.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                                ?: FontFamily.Default
                        ),
                        label = {
                            Text(text = billingCountryLabel.value, color = fragment.textColor)
                        },
                        placeholder = {
                            Text(text = "")
                        },
                        trailingIcon = {
                            Icon(
                                imageVector = Icons.Filled.ArrowDropDown,
                                contentDescription = null,
                                tint = fragment.textColor
                            )
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = fragment.cursorColor,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLabelColor = fragment.labelColor
                        )
                    )
                    // transparent overlay that opens the country list
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(0f)
                            .clickable {
                                // Toggles the flag, so a second tap on the field closes an open
                                // menu; the menu's own dismiss request also closes it.
                                if (countryNames.isNotEmpty()) {
                                    countryExpanded.value = !countryExpanded.value
                                }
                            }
                    )
                    // The width converts the stored pixel width to dp with the current density;
                    // for example, 990 px at density 2.75 gives 360 dp. The height is capped at
                    // 500 dp so that a long country list stays within that bound.
                    DropdownMenu(
                        expanded = countryExpanded.value,
                        onDismissRequest = {
                            countryExpanded.value = false
                        },
                        modifier = Modifier
                            .width(with(LocalDensity.current) { textFieldSize.value.width.toDp() })
                            .requiredSizeIn(maxHeight = 500.dp)
                            .background(fragment.menuBackgroundColor)
                    ) {
                        // One item per country name, in the order ApiData returns them. A click
                        // stores the name, closes the menu and clears the state, which recomposes
                        // the form. The new name is then matched at the top of the body, so the
                        // state list is refreshed before the state box is drawn.
                        countryNames.forEach { name ->
                            DropdownMenuItem(
                                onClick = {
                                    billingCountryData.value = name
                                    countryExpanded.value = false
                                    billingStateData.value = ""
                                }
                            ) {
                                // The item shows the same name string that is stored and later
                                // matched, so display and lookup always agree.
                                Text(text = name, color = fragment.textColor)
                            }
                        }
                    }
                }
            }

            /**
             * address 1 row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingAddressFieldLabel = remember {
                    mutableStateOf(fragment.getString(2131951715))
                }
                // Address labels use the same remembered download pattern.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951715)) {
                    billingAddressFieldLabel.value = it
                }
                TextField(
                    value = billingAddress1.value,
                    onValueChange = { text ->
                        billingAddress1.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingAddressFieldLabel.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * address 2 row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingAddress2Label = remember {
                    mutableStateOf(fragment.getString(2131951714))
                }
                // The label for the second address line is resolved the same way.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951714)) {
                    billingAddress2Label.value = it
                }
                TextField(
                    value = billingAddress2.value,
                    onValueChange = { text ->
                        billingAddress2.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingAddress2Label.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * city row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingCityLabel = remember {
                    mutableStateOf(fragment.getString(2131951826))
                }
                // The city label follows the shared pattern.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951826)) {
                    billingCityLabel.value = it
                }
                // City stays free text even when the chosen country has states; only the state
                // field switches to a list.
                TextField(
                    value = billingCityData.value,
                    onValueChange = { text ->
                        billingCityData.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingCityLabel.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * state box
             */
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingStateLabel = remember {
                    mutableStateOf(fragment.getString(2131952605))
                }
                // The state label is resolved like the others.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131952605)) {
                    billingStateLabel.value = it
                }
                // The current state list decides the form: an empty list gives free text, and any
                // names give the dropdown. Example: after a country with no states is picked, the
                // list is empty and this text field shows the cleared state, an empty string,
                // ready for typing.
                if (statesNames.value.isEmpty()) {
                    TextField(
                        value = billingStateData.value,
                        onValueChange = { text ->
                            billingStateData.value = text
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                            .height(52.dp),
                        textStyle = TextStyle(
                            color = fragment.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                                ?: FontFamily.Default
                        ),
                        label = {
                            Text(text = billingStateLabel.value, color = fragment.textColor)
                        },
                        placeholder = {
                            Text(text = "")
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = fragment.cursorColor,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLabelColor = fragment.labelColor
                        )
                    )
                } else {
                    // Unlike the country field, this one is not marked readOnly. The transparent
                    // overlay drawn above it takes the taps that open the list, and its arrow icon
                    // keeps the default tint rather than textColor.
                    TextField(
                        value = billingStateData.value,
                        onValueChange = { text ->
                            billingStateData.value = text
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                            .onGloballyPositioned {
                                // Writes to the same size holder as the country field; because
                                // both fields have the same width, either menu gets the right
                                // width.
                                textFieldSize.value = it.size.toSize()
                            }
                            .height(52.dp),
                        textStyle = TextStyle(
                            color = fragment.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AMSFontUtils.getCurrentParagraphFont()
                                ?: FontFamily.Default
                        ),
                        label = {
                            Text(text = billingStateLabel.value, color = fragment.textColor)
                        },
                        placeholder = {
                            Text(text = "")
                        },
                        trailingIcon = {
                            Icon(
                                imageVector = Icons.Filled.ArrowDropDown,
                                contentDescription = null
                            )
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = fragment.cursorColor,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLabelColor = fragment.labelColor
                        )
                    )
                    // transparent overlay that opens the state list
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(0f)
                            .clickable {
                                // Toggles the flag, so repeated taps on the field open and close
                                // the state list.
                                if (statesNames.value.isNotEmpty()) {
                                    stateExpanded.value = !stateExpanded.value
                                }
                            }
                    )
                    // Sized like the country menu: field width converted with the current density,
                    // height capped at 500 dp.
                    DropdownMenu(
                        expanded = stateExpanded.value,
                        onDismissRequest = {
                            stateExpanded.value = false
                        },
                        modifier = Modifier
                            .width(with(LocalDensity.current) { textFieldSize.value.width.toDp() })
                            .requiredSizeIn(maxHeight = 500.dp)
                            .background(fragment.menuBackgroundColor)
                    ) {
                        // Iterates the list read during this composition. Picking an item stores
                        // only the state name and leaves the country untouched.
                        statesNames.value.forEach { name ->
                            DropdownMenuItem(
                                onClick = {
                                    billingStateData.value = name
                                    stateExpanded.value = false
                                }
                            ) {
                                // The shown name is the exact string saved into the state value.
                                Text(text = name, color = fragment.textColor)
                            }
                        }
                    }
                }
            }

            /**
             * postal code row
             */
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                    .background(fragment.fieldBackgroundColor)
            ) {
                val billingPostalCodeLabel = remember {
                    mutableStateOf(fragment.getString(2131952747))
                }
                // The postal code label uses the same pattern.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131952747)) {
                    billingPostalCodeLabel.value = it
                }
                // Uses the default keyboard and accepts any characters, so letters and spaces in
                // postal codes pass through to the save call.
                TextField(
                    value = billingPostalCodeData.value,
                    onValueChange = { text ->
                        billingPostalCodeData.value = text
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, fragment.borderColor), RoundedCornerShape(5.dp))
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = fragment.textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                            ?: FontFamily.Default
                    ),
                    label = {
                        Text(text = billingPostalCodeLabel.value, color = fragment.textColor)
                    },
                    placeholder = {
                        Text(text = "")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = fragment.cursorColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = fragment.labelColor
                    )
                )
            }

            /**
             * checkbox row
             */
            if (fragment.isCheckboxVisible) {
                // The label and the row exist only while fragment.isCheckboxVisible is true at
                // composition. When it is false, none of this state is created and the fragment
                // field keeps whatever value it already had.
                val checkboxLabel = remember {
                    mutableStateOf(fragment.getString(2131951805))
                }
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951805)) {
                    checkboxLabel.value = it
                }
                // Initialised once from the fragment. After that, the click handler keeps the
                // fragment field in step, and it is not read again here.
                val checked = remember {
                    mutableStateOf(fragment.isCheckboxChecked)
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
                        .clickable {
                            // The local state flips first so the icon redraws, then the fragment
                            // field copies it, keeping both equal. The value is not among the
                            // saveBillingDetails arguments, so any code that needs it must read
                            // fragment.isCheckboxChecked.
                            checked.value = !checked.value
                            fragment.isCheckboxChecked = checked.value
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Picks the ticked or unticked drawable id from AMSThemeColorUtils on each
                    // recomposition, at 20 dp. The whole row, not just the icon, is the tap
                    // target.
                    Image(
                        painter = painterResource(
                            if (checked.value) AMSThemeColorUtils.getDefaultCheckTickInt()
                            else AMSThemeColorUtils.getDefaultUnCheckInt()
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    // fontFamily may be null here, unlike the fields, which fall back to
                    // FontFamily.Default; a null family leaves Text using the family from its
                    // inherited style.
                    Text(
                        text = checkboxLabel.value,
                        modifier = Modifier.padding(start = 6.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AMSFontUtils.getCurrentParagraphFont()
                    )
                }
            }

            /**
             * save button
             */
            val colorList = AppSettings2.getSettings().colorList
            // colorList is read before AppSettings2.applyAppData below runs, so a new button color
            // only reaches this style on a later composition. A null list passes null to the text
            // color lookup, and an empty list throws on get(0).
            val buttonTextStyle = TextStyle(
                color = AMSThemeColorUtils.getEPButtonTextColor(colorList?.get(0)),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AMSFontUtils.getCurrentParagraphFont()
            )
            // Walks the nullable theme chain, so if any link is null nothing is applied and the
            // current settings stay in force.
            fragment.defaultData.theme?.base_style?.button_color_object?.app_data?.let {
                AppSettings2.applyAppData(it)
            }
            fragment.defaultData.theme?.base_style?.button_color?.let {
                Color(android.graphics.Color.parseColor(it))
            }
            // AMSColorUtils supplies the button background colour, and AMSComposeViewUtils turns
            // it into the brush that the background modifier below paints with the button shape.
            val composeBackgroundColor =
                AMSComposeViewUtils.getComposeBackgroundColor(AMSColorUtils.getButtonBackgroundColor())
            // Padding comes before background, so the 16 dp side and 20 dp vertical margins stay
            // outside the coloured shape, and the whole coloured area accepts the save tap.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .fillMaxWidth()
                    .background(brush = composeBackgroundColor, shape = AMSIconUtils.getButtonShape())
                    .clickable {
                        // Arguments are positional in this order: first name, last name, company,
                        // phone, country, address 1, city, state, postal code, email, address 2.
                        // This differs from the on-screen order, so adding or moving a field must
                        // keep it matched to the saveBillingDetails parameters. Values are sent as
                        // typed, empty strings included.
                        fragment.saveBillingDetails(
                            billingFirstName.value,
                            billingLastName.value,
                            billingCompanyName.value,
                            billingPhoneData.value,
                            billingCountryData.value,
                            billingAddress1.value,
                            billingCityData.value,
                            billingStateData.value,
                            billingPostalCodeData.value,
                            billingEmail.value,
                            billingAddress2.value
                        )
                    }
                    .clip(AMSIconUtils.getButtonShape())
            ) {
                val buttonLabel = remember {
                    mutableStateOf(fragment.getString(2131951869))
                }
                // The button label is replaced through the same AMSLanguageUtils callback as the
                // field labels.
                AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(2131951869)) {
                    buttonLabel.value = it
                }
                // The explicit 16 sp fontSize overrides the 14 sp in buttonTextStyle, so the label
                // renders at 16 sp while colour, weight and font come from the style. The 12.3 dp
                // padding around the centred text sets the button's height.
                Text(
                    text = buttonLabel.value,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(12.3.dp),
                    fontSize = 16.sp,
                    style = buttonTextStyle
                )
            }
        }
    }

}
