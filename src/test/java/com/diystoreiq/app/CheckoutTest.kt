/*
 * Walks the checkout under Robolectric against a fresh ShopBackend in each use block. It covers
 * the Cart tab, the addresses, the custom checkout fields, the shipping methods, the order and its
 * result or payment page, and My Orders from the profile. The helpers chain in that order: toOrder
 * calls toShipping, which calls next on toFields, which goes through toAddresses and toCart, and
 * each waits for its screen. top waits until the last shown, unhidden fragment has the requested
 * type, after running pending transactions and 50 ms of the main looper. Compose elements are
 * found in the unmerged semantics trees of the screen and of popup windows, then tapped or typed
 * into through their semantics actions.
 */
package com.diystoreiq.app

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.AddressHost
import app.ui.callbacks.ShippingAddressFragment
import app.ui.callbacks.CartFragment
import app.ui.callbacks.CartListFragment
import app.ui.callbacks.BillingAddressFragment
import app.ui.callbacks.MyOrdersFragment
import app.ui.callbacks.OrderDetailsFragment
import app.ui.callbacks.OrderResultFragment
import app.ui.callbacks.PaymentHost
import app.ui.callbacks.ProfileFragment
import app.ui.callbacks.ShippingMethodFragment
import app.ui.callbacks.CheckoutFieldEditorFragment
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.ShopBackend
import com.google.android.material.textfield.TextInputLayout
import com.obvomex.baselibrary.utils.AMSViewUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The cart and the checkout, from the shop's Cart tab to the order, and My Orders from the profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutTest {

    /**
     * The Robolectric application, used for string resources, shared preferences and ApiData.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The one-tap-a-second guard keeps its last tap for the process; each test starts its clock again. */
    @Before
    fun forgetLastTap() {
        // setLong takes a null receiver because the field is static; each test resets it to 0.
        AMSViewUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @Test
    fun cartListsItemsAppliesCouponsAndRemovesAfterConfirming() {
        ShopBackend().use { backend ->
            backend.cart += line(1, "Hammer", "12.50", 2)
            backend.cart += line(2, "Saw", "20.00", 1)
            val home = shop(backend)
            val cart = toCart(home)
            assertTrue(texts(cart).toString(), "2 × $12.50" in texts(cart))
            assertTrue("the title bar counts the lines", "2" in StartApp.texts(home.mBinding.titleBar))
            assertTrue(texts(cart).last { it.startsWith("Subtotal") }.endsWith("Total: $45.00"))

            // An unknown code is answered by a toast.
            coupon(cart, "NOPE")
            settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Coupon is not valid", ShadowToast.getTextOfLatestToast())
            // save5 shows as SAVE5 and takes $5.00 off, so $45.00 becomes $40.00.
            coupon(cart, "save5")
            settle { "Coupon: SAVE5" in texts(cart) }
            assertTrue(texts(cart).last { it.startsWith("Subtotal") }.endsWith("Total: $40.00"))

            // Row 1 is Saw; once it goes, both the backend cart and the title bar's count drop to
            // 1.
            remove(home, cart, 1)
            settle { cart.cartViewModel.cart.value?.items?.size == 1 }
            assertEquals(1, backend.cart.size)
            assertFalse("Saw" in texts(cart))
            assertTrue("1" in StartApp.texts(home.mBinding.titleBar))
            // Removing the last row swaps ll_cart for the ll_empty_cart layout.
            remove(home, cart, 0)
            settle { backend.cart.isEmpty() && cart.requireView().findViewById<View>(R.id.ll_empty_cart)!!.visibility == View.VISIBLE }
            assertEquals(View.GONE, cart.requireView().findViewById<View>(R.id.ll_cart)!!.visibility)
        }
    }

    @Test
    fun useSavedAddressNamesTheFirstEmptyRequiredField() {
        ShopBackend().use { backend ->
            backend.cart += line(1, "Hammer", "12.50", 1)
            // The saved billing address has an empty phone, which is a required field.
            backend.addresses["billing"] = billing("IQ").apply { put("phone", "") }
            val home = shop(backend)
            val addresses = toAddresses(home)
            assertTrue(texts(addresses).toString(), texts(addresses).containsAll(listOf("Billing address", "Ann Lee")))
            useSavedAddress(addresses)
            // The toast names the empty field, and the shopper stays on the addresses screen.
            assertEquals("Phone number is required", ShadowToast.getTextOfLatestToast())
            assertTrue(shown(home) is AddressHost)
        }
    }

    @Test
    fun billingFormSavesTheAddress() {
        ShopBackend().use { backend ->
            backend.cart += line(1, "Hammer", "12.50", 1)
            // The backend offers no countries here, and the form's Country field takes "IQ" as
            // typed text.
            backend.countries.clear()
            val home = shop(backend)
            val addresses = toAddresses(home)
            // The first clickable on the addresses screen is the billing edit icon.
            clickables(addresses)[0].invoke()
            val form = top<BillingAddressFragment>(home)
            mapOf("First name" to "Sara", "Last name" to "Ali", "Email" to "sara@example.com", "Phone number" to "0771",
                "Country" to "IQ", "Address" to "Street 1", "City" to "Baghdad", "State" to "BG", "Postal code" to "10001")
                .forEach { (label, value) -> type(form, label, value) }
            click(form, "Save")
            settle { backend.addresses["billing"]?.get("first_name") == "Sara" }
            assertEquals("IQ", backend.addresses["billing"]!!["country"])
            // After saving, the addresses screen is back on top and shows the new name.
            settle { shown(home) === addresses && "Sara Ali" in texts(addresses) }
        }
    }

    @Test
    fun shippingFormSavesTheChosenCountryAndStateWhichTheShippingMethodsFollow() {
        ShopBackend().use { backend ->
            backend.cart += line(1, "Hammer", "12.50", 1)
            // Billing is in Jordan, so only the shipping address below puts the order in Iraq.
            backend.addresses["billing"] = billing("JO")
            val home = shop(backend)
            val addresses = toAddresses(home)
            // The second clickable is the shipping edit icon.
            clickables(addresses)[1].invoke()
            val form = top<ShippingAddressFragment>(home)
            mapOf("First name" to "Omar", "Last name" to "Hadi", "Shipping address" to "Road 3", "Shipping city" to "Basra",
                "Postal code" to "61001").forEach { (label, value) -> type(form, label, value) }
            // Opens the country dropdown; typing "ira" into its search leaves Jordan out of the
            // popup's list.
            openDropdown(form, "Shipping country")
            type(form, "Search", "ira")
            assertFalse("Jordan" in popupTexts())
            // Picks Iraq, stored as "IQ", and then the state Basra, stored as "BA".
            click(form, "Iraq")
            openDropdown(form, "Shipping state")
            click(form, "Basra")
            click(form, "Save")
            settle { backend.addresses["shipping"]?.get("first_name") == "Omar" }
            assertEquals("IQ", backend.addresses["shipping"]!!["country"])
            assertEquals("BA", backend.addresses["shipping"]!!["state"])

            // Shipped there, the Iraqi courier serves the order although the billing address is in Jordan.
            settle { shown(home) === addresses && "Omar Hadi" in texts(addresses) }
            // Turns on shipping to the saved shipping address, so the shipping methods follow
            // Iraq.
            click(addresses, "Ship to a different address")
            useSavedAddress(addresses)
            // next waits for shipping methods or for the screen to leave; the check below needs
            // methods.
            val shipping = next(fields(home))
            settle { shipping.shippingMethodList.isNotEmpty() }
        }
    }

    @Test
    fun checkoutFieldsAreBuiltByTypeAndKept() {
        ShopBackend().use { backend ->
            val home = shop(backend)
            val fields = toFields(backend, home)
            // The VAT number field is built in the billing container, with its label as the hint.
            assertTrue(texts(fields).toString(), "VAT number" in texts(fields))
            val billing = fields.requireView().findViewById<ViewGroup>(R.id.ll_container_billing)!!
            billing.findViewById<EditText>(R.id.et_value)!!.setText("VAT-7")
            assertEquals("VAT number", billing.findViewById<TextInputLayout>(R.id.til_value)!!.hint)
            val shipping = fields.requireView().findViewById<ViewGroup>(R.id.ll_container_shipping)!!
            // The shipping container's first field is a select, shown as an AutoCompleteTextView.
            val select = shipping.getChildAt(0) as AutoCompleteTextView
            assertEquals("Delivery time", select.hint.toString())
            // The option tapped in the drop-down list.
            select.onItemClickListener!!.onItemClick(ListView(app).apply { adapter = select.adapter }, null, 1, 1)
            // A tap on the date field focuses it and opens the date picker.
            billing.getChildAt(1).findViewById<EditText>(R.id.et_value)!!.requestFocus()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 11, 24) }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The options of a multi-select field open on focus; the search narrows them, OK writes the ticked ones.
            val extras = shipping.getChildAt(1).findViewById<EditText>(R.id.et_value)!!
            // Focus opens the options dialog, and frame lets it show before it is read.
            extras.requestFocus()
            frame()
            val options = ShadowAlertDialog.getLatestAlertDialog()
            // The dialog's single EditText is its search; "Ass" narrows the RecyclerView to
            // Assembly.
            views(options.window!!.decorView).filterIsInstance<EditText>().single().setText("Ass")
            frame()
            val list = views(options.window!!.decorView).filterIsInstance<RecyclerView>().single()
            assertEquals(listOf("Assembly"), StartApp.texts(list))
            // Ticks Assembly, and OK writes it into the field.
            list.getChildAt(0).performClick()
            options.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertEquals("Assembly", extras.text.toString())
            // A click on the field opens a new options dialog rather than bringing the closed one
            // back.
            extras.performClick()
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() !== options)
            // Continuing stores the filled fields, which ApiData then returns.
            next(fields)
            val kept = ApiData.instance.getCheckoutFields(app)!!
            // Billing keeps VAT-7 and the date; the month 11 given to updateDate is December,
            // because DatePicker months count from zero, and it is written as 12.
            assertEquals(listOf("VAT-7", "24/ 12/ 2026"), kept.checkout_billing_fields!!.map { it.value })
            // Shipping keeps Evening, the option at position 1, and Assembly.
            assertEquals(listOf("Evening", "Assembly"), kept.checkout_shipping_fields!!.map { it.value })
        }
    }

    @Test
    fun shippingMethodsOfTheAddressCountryWithTaxOrNoneAndBack() {
        ShopBackend().use { backend ->
            backend.settings["woocommerce_tax_display_cart"] = "incl"
            val home = shop(backend)
            val shipping = toShipping(backend, home)
            assertTrue(texts(shipping).toString(), "Courier: $5.75 incl. VAT" in texts(shipping))
            // Continue leads on to the order screen, a CartFragment.
            button(shipping.requireView(), "Continue").performClick()
            settle { shown(home) is CartFragment }
        }
        ShopBackend().use { backend ->
            val home = shop(backend)
            // With a Jordanian billing address no shipping method applies: a toast says so, and
            // the custom fields come back on top.
            toShipping(backend, home, billing("JO"))
            settle { shown(home) is CheckoutFieldEditorFragment }
            assertEquals(app.getString(R.string.no_shipping_method), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun placedOrderOpensTheResultOrThePaymentPageWithItsTimer() {
        ShopBackend().use { backend ->
            val home = shop(backend)
            val order = toOrder(backend, home)
            // 2 × $12.50 + $5.75 courier = $30.75.
            assertTrue(texts(order).toString(), "$30.75" in texts(order))
            button(order.requireView(), "Place order").performClick()
            // The default payment places the order at once and opens the result for order 101.
            settle { shown(home) is OrderResultFragment }
            assertTrue("Order #101 placed" in texts(shown(home)))
            assertEquals("30.75", backend.orders.single()["total"])
            assertTrue(backend.cart.isEmpty())
        }
        ShopBackend().use { backend ->
            val home = shop(backend)
            val order = toOrder(backend, home)
            // The online payment radio button sends the shopper to a payment page loaded in a
            // WebView.
            order.binding.rbOnline.performClick()
            button(order.requireView(), "Place order").performClick()
            val payment = top<PaymentHost>(home)
            assertEquals("${backend.baseUrl}pay/101", shadowOf(payment.binding.webView).lastLoadedUrl)
            // 55 s pass on the clock; a countdown from 5:00 then reads 4:05, and the pattern
            // allows a second either side.
            ShadowLooper.idleMainLooper(55, TimeUnit.SECONDS)
            frame()
            assertTrue(texts(payment).toString(), texts(payment).any { it.matches(Regex("Time left: 4:0[4-6]")) })

            // Back asks for confirmation, and the positive button leaves the payment page.
            home.onBackPressedDispatcher.onBackPressed()
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(payment.isAdded)
        }
    }

    @Test
    fun myOrdersFromTheProfileListsPagesAndPaysFromTheDetailsOrShowsNone() {
        ShopBackend().use { backend ->
            for (id in 101L..112L) {
                backend.orders += mutableMapOf("id" to id, "status" to "pending", "total" to "30.75", "payment_url" to "${backend.baseUrl}pay/$id")
            }
            val orders = myOrders(signedIn(backend))
            // Order 112, the highest id, is drawn once the list has loaded.
            settle { "Order #112 · pending · 30.75" in StartApp.drawn(orders.requireView()) }
            assertEquals(View.GONE, orders.binding.rlNoOrders.visibility)
            click(orders, "Order #112 · pending · 30.75")
            val home = orders.requireActivity() as HomeActivity
            // The Pay button hands the order's payment URL to the payment screen as the argument
            // payment_url.
            top<OrderDetailsFragment>(home).binding.btnPay.performClick()
            assertEquals("${backend.baseUrl}pay/112", top<PaymentHost>(home).requireArguments().getString("payment_url"))
        }
        ShopBackend().use { backend ->
            val empty = myOrders(signedIn(backend))
            // With no orders, the rlNoOrders layout shows.
            settle { empty.binding.rlNoOrders.visibility == View.VISIBLE }
        }
    }

    // The shop as the shopper goes through it, from the launcher.

    private fun shop(backend: ShopBackend): HomeActivity = StartApp.launch(backend) as HomeActivity

    /** Taps the bottom bar's [label] tab. */
    private fun tab(home: HomeActivity, label: String) {
        // Clicks the TextView carrying the tab's label, then runs one frame.
        button(home.mBinding.bottomBar, label).performClick()
        frame()
    }

    private fun toCart(home: HomeActivity): CartListFragment {
        tab(home, "Cart")
        val cart = top<CartListFragment>(home)
        // items turns non-null once the cart has loaded.
        settle { cart.items != null }
        return cart
    }

    private fun toAddresses(home: HomeActivity): AddressHost {
        // The checkout button leads to the addresses screen, which counts as ready once it has any
        // text.
        toCart(home).requireView().findViewById<View>(R.id.btn_checkout)!!.performClick()
        val addresses = top<AddressHost>(home)
        settle { texts(addresses).isNotEmpty() }
        return addresses
    }

    /** The custom fields, the step after the addresses, once loaded. */
    private fun fields(home: HomeActivity): CheckoutFieldEditorFragment =
        top<CheckoutFieldEditorFragment>(home).apply { settle { requireView().findViewById<View>(R.id.ams_button)!!.visibility == View.VISIBLE } }

    private fun toFields(backend: ShopBackend, home: HomeActivity, address: MutableMap<String, Any?> = billing("IQ")): CheckoutFieldEditorFragment {
        // Adds two Hammers to the backend cart and a saved billing address, Iraqi by default,
        // before the addresses open.
        backend.cart += line(1, "Hammer", "12.50", 2)
        backend.addresses["billing"] = address
        // Using the saved address moves on to the custom fields.
        useSavedAddress(toAddresses(home))
        return fields(home)
    }

    /** Continues from the custom fields to the shipping methods, once they are in (or the screen has gone). */
    private fun next(fields: CheckoutFieldEditorFragment): ShippingMethodFragment {
        fields.requireView().findViewById<View>(R.id.btn_continue)!!.performClick()
        // Runs pending transactions so the shipping screen is added before it is read as the last
        // fragment.
        val shipping = fields.parentFragmentManager.run { executePendingTransactions(); fragments.last() as ShippingMethodFragment }
        // A screen that finds no method leaves, as the Jordan case shows, and !isAdded then ends
        // the wait.
        settle { shipping.shippingMethodList.isNotEmpty() || !shipping.isAdded }
        return shipping
    }

    private fun toShipping(backend: ShopBackend, home: HomeActivity, address: MutableMap<String, Any?> = billing("IQ")) =
        next(toFields(backend, home, address))

    private fun toOrder(backend: ShopBackend, home: HomeActivity): CartFragment {
        // Continue on the shipping screen leads to the order screen; top infers CartFragment from
        // the return type.
        button(toShipping(backend, home).requireView(), "Continue").performClick()
        return top(home)
    }

    /** The shop for a shopper signed in as the app keeps a login. */
    private fun signedIn(backend: ShopBackend): HomeActivity {
        // The user's record, keyed by email, with token-7 mapped to it below.
        backend.users["ann@example.com"] = mutableMapOf("id" to 7, "email" to "ann@example.com", "first_name" to "Ann")
        backend.tokens["token-7"] = "ann@example.com"
        // commit() writes at once, so the login is stored before shop launches.
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putBoolean("isLoggedIn", true)
            .putString("login_data", """{"token_type":"Bearer","access_token":"token-7"}""").commit()
        return shop(backend)
    }

    /** The profile's My Orders entry. */
    private fun myOrders(home: HomeActivity): MyOrdersFragment {
        // Opens the Profile tab, then its My Orders entry by its string.
        tab(home, "Profile")
        click(top<ProfileFragment>(home), app.getString(R.string.my_orders_title))
        return top(home)
    }

    private fun useSavedAddress(addresses: AddressHost) {
        // Moves the clock 1.1 s, past the one-tap-a-second guard, since a tap has just led here.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        click(addresses, "Use saved address")
    }

    private fun coupon(cart: CartListFragment, code: String) {
        // Clears the last toast so a check reads only this coupon's answer.
        ShadowToast.reset()
        cart.requireView().findViewById<EditText>(R.id.et_coupon)!!.setText(code)
        cart.requireView().findViewById<View>(R.id.btn_apply_coupon)!!.performClick()
    }

    /** Taps the remove icon of a cart row and confirms in the sheet. */
    private fun remove(home: HomeActivity, cart: CartListFragment, row: Int) {
        cart.requireView().findViewById<ViewGroup>(R.id.ll_items)!!.getChildAt(row).findViewById<View>(R.id.iv_remove)!!.performClick()
        // Runs the pending transaction so the confirm sheet, tagged remove_cart_item, can be
        // found.
        home.supportFragmentManager.executePendingTransactions()
        val sheet = home.supportFragmentManager.findFragmentByTag("remove_cart_item") as DialogFragment
        button(sheet.dialog!!.window!!.decorView, "Remove").performClick()
        // Lets the removal go through on the main looper.
        ShadowLooper.idleMainLooper()
    }

    private fun line(id: Long, name: String, price: String, quantity: Int) =
        mutableMapOf<String, Any?>("id" to id, "product_id" to id + 500, "name" to name, "price" to price, "quantity" to quantity)

    private fun billing(country: String) = mutableMapOf<String, Any?>("first_name" to "Ann", "last_name" to "Lee",
        "email" to "ann@example.com", "phone" to "0770", "country" to country, "address_1" to "Street 9",
        "city" to "Baghdad", "state" to "BG", "postcode" to "10001")

    // Screen helpers: the top fragment, its texts, and taps.

    /** The screen on top once it is a [T]: the last one shown (tab screens not selected are hidden). */
    private inline fun <reified T : Fragment> top(home: HomeActivity): T {
        // Polls shown until it is a T.
        settle { shown(home) is T }
        return shown(home) as T
    }

    private fun shown(home: HomeActivity): Fragment {
        home.supportFragmentManager.executePendingTransactions()
        frame()
        // Throws NoSuchElementException when no fragment has a view and is visible.
        return home.supportFragmentManager.fragments.last { it.view != null && !it.isHidden }
    }

    private fun texts(fragment: Fragment): List<String> = StartApp.texts(fragment.requireView())

    /** Runs the next frames. */
    private fun frame() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    /** Lets the app run until [done]: at most 30 s, as a loaded machine may need. */
    private fun settle(done: () -> Boolean) {
        // Calls StartApp.settle at most three times, each only while done is false, then asserts,
        // so a miss fails with a message.
        repeat(3) { if (!done()) StartApp.settle(done) }
        assertTrue("not reached in time", done())
    }

    /**
     * Returns the first TextView, Buttons included, with exactly text; throws when there is none.
     */
    private fun button(view: View, text: String): View = views(view).first { it is TextView && it.text.toString() == text }

    /**
     * Walks pre-order, depth first, with the root included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The Compose nodes of [fragment], then those of the popups (dropdown menus) on screen. */
    private fun nodes(fragment: Fragment): List<SemanticsNode> {
        // Runs one frame first, so the trees read are current.
        frame()
        // Compose roots implement RootForTest; the unmerged tree keeps each text on its own node,
        // from which click climbs.
        return (views(fragment.requireView()) + popups()).filterIsInstance<RootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun popups(): List<View> {
        // Reflection on WindowManagerGlobal's mViews gives the root view of every added window;
        // those whose class name contains "Popup" are popups such as dropdown menus.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return roots.filter { it.javaClass.name.contains("Popup") }.flatMap { views(it) }
    }

    private fun popupTexts(): List<String> =
        popups().filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.map { it.text() }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node's Text entries joined with ", ", or "" when it has none.
     */
    private fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun SemanticsNode.tap() {
        config[SemanticsActions.OnClick].action!!.invoke()
        // Runs one frame so the click's effects show.
        frame()
    }

    /** Taps the Compose element showing [text] (or holding it). */
    private fun click(fragment: Fragment, text: String) {
        // Takes the first node with exactly that text; the loop climbs to the nearest ancestor
        // with a click action, since the text may sit on a child of it.
        var node: SemanticsNode? = nodes(fragment).first { it.text() == text }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.tap()
    }

    /** The taps of the Compose elements in screen order: first the billing, then the shipping edit icon. */
    private fun clickables(fragment: Fragment): List<() -> Unit> =
        nodes(fragment).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { node -> { node.tap() } }

    /**
     * A field is a node with editable text.
     */
    private fun SemanticsNode.isField() = config.getOrNull(SemanticsProperties.EditableText) != null

    /** The text field labelled [label]. */
    private fun field(fragment: Fragment, label: String): Pair<List<SemanticsNode>, Int> {
        val all = nodes(fragment)
        // The index is -1 when no editable node holds the label in its subtree.
        return all to all.indexOfFirst { node -> node.isField() && nodes(node).any { it.text() == label } }
    }

    /** Taps the dropdown labelled [label]: the tappable box laid over its field. */
    private fun openDropdown(fragment: Fragment, label: String) {
        val (all, at) = field(fragment, label)
        // The first clickable non-field node after the field, in tree order, is the box laid over
        // it.
        all.drop(at + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.isField() }.tap()
    }

    /** Types [value] into the Compose text field labelled [label]. */
    private fun type(fragment: Fragment, label: String, value: String) {
        val (all, at) = field(fragment, label)
        // Sets the field's text through its SetText action, then runs a frame.
        all[at].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        frame()
    }
}
