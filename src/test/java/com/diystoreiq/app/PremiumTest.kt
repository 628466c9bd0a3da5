/*
 * Drives the paid-feature flow with a PlayStore billing stub and a ShopBackend stub. setUp offers
 * chat_pro and cart_pro and maps the chat and cart features to them in the default data. It also
 * turns on the web-view interface setting, and tearDown closes the backend. Tests ask for the chat
 * with HomeActionLambda(home, 2), or for the cart through requestCart, which sends the request
 * from an opened WebViewFragment. The result is read from the fragment manager and from
 * Robolectric's dialog and toast shadows. A BillingFlowHandle is the purchase screen, a
 * ChatFragment the chat, and fragments whose url argument is cart are open carts.
 */
package com.diystoreiq.app

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import app.handlers.HomeActionLambda
import app.premium.ApiRequestHelper
import app.premium.LocalPurchaseSync
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.BillingFlowHandle
import app.ui.callbacks.LoginDialogFragment
import app.ui.callbacks.WebViewFragment
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.PlayStore
import com.diystoreiq.stubs.ShopBackend
import fragments.ChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /**
     * Cast to BaseApplication for its billingClient, whose isReady shows whether the store
     * connection is up.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend stub,
     * closed in tearDown.
     */
    private val backend = ShopBackend()

    @Before
    fun setUp() {
        // PlayStore is used as a single shared object, so its products, purchases and open flow
        // are reset before each test.
        PlayStore.reset()
        PlayStore.products["chat_pro"] = PlayStore.Product("Chat with us", "$4.99")
        PlayStore.products["cart_pro"] = PlayStore.Product("Web cart", "$1.99")
        // Maps the app's feature keys to store product ids; a feature left out of this map is
        // free, as freeFeatureOpensWithoutAnyCheck shows.
        backend.defaultData["iap_product_ids"] = mapOf("chat" to "chat_pro", "cart" to "cart_pro")
        // Adds app_settings to the existing theme map, keeping its other keys; the value 1 turns
        // the web-view interface flag on.
        @Suppress("UNCHECKED_CAST")
        backend.defaultData["theme"] = backend.defaultData["theme"] as Map<String, Any?> +
            ("app_settings" to mapOf("product_settings" to mapOf("enable_web_view_interface_bool" to 1)))
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun billingConnectsAtStartReconnectsOnceAndReportsOwnedPurchases() {
        signIn()
        val owned = PlayStore.purchaseMade("chat_pro")
        val home = StartApp.launch(backend) as HomeActivity

        // The store drops the app: it reconnects once and, the shop selling premium modules,
        // acknowledges the owned purchase, reports it and keeps its order.
        PlayStore.disconnect()
        // All three conditions are awaited together because they finish at different times after
        // the reconnect.
        StartApp.settle {
            app.billingClient.isReady && backend.iapPurchases.isNotEmpty() && LocalPurchaseSync.purchaseToken(app, "chat_pro") != null
        }
        assertTrue(app.billingClient.isReady)
        assertTrue(PlayStore.purchases.single().isAcknowledged)
        assertEquals("ana@example.com", backend.iapPurchases[owned.purchaseToken]!!["email"])
        assertEquals("verified", backend.iapPurchases[owned.purchaseToken]!!["verification_status"])
        assertEquals(owned.purchaseToken, LocalPurchaseSync.purchaseToken(app, "chat_pro"))

        // A second drop leaves the client disconnected; the next chat request has to connect again
        // by itself.
        PlayStore.disconnect()
        StartApp.settle { !app.billingClient.isReady }
        assertFalse(app.billingClient.isReady)

        // The chat's check connects again and opens the bought chat; a later drop is not that
        // check's and opens nothing; a new check opens the chat again.
        HomeActionLambda(home, 2).invoke()
        StartApp.settle { chat(home) != null }
        val first = chat(home)
        PlayStore.disconnect()
        StartApp.settle { !app.billingClient.isReady }
        // The drop after the chat opened must not bring up a purchase screen for the check that
        // already finished.
        assertNull(purchaseScreen(home))
        HomeActionLambda(home, 2).invoke()
        // !== first makes sure a new ChatFragment replaced the earlier one, not that the old one
        // is still there.
        StartApp.settle { chat(home).let { it != null && it !== first } }
        assertNotSame(first, chat(home))
        assertNull(purchaseScreen(home))
    }

    @Test
    fun chatTapOpensThePurchaseScreenWithTitleAndPriceAndNotNowLeaves() {
        signIn()
        val home = StartApp.launch(backend) as HomeActivity
        HomeActionLambda(home, 2).invoke()
        StartApp.settle { "$4.99" in texts(home) }
        assertTrue(texts(home).containsAll(listOf("Chat with us", "$4.99")))

        click(purchaseScreen(home)!!.requireView(), R.id.btn_premium_close)
        StartApp.settle { purchaseScreen(home) == null }
        assertNull(purchaseScreen(home))
        assertNull(PlayStore.openFlow)
    }

    @Test
    fun subscriptionShowsThePriceOfItsFirstPhase() {
        // A subs product whose price comes from its first pricing phase, here shown as
        // $2.99/month.
        PlayStore.products["chat_pro"] = PlayStore.Product("Chat monthly", "$2.99/month", "subs")
        signIn()
        val home = StartApp.launch(backend) as HomeActivity
        HomeActionLambda(home, 2).invoke()
        StartApp.settle { "$2.99/month" in texts(home) }
        assertTrue(texts(home).containsAll(listOf("Chat monthly", "$2.99/month")))
    }

    @Test
    fun dashboardProductCategoryAndProductDetailsTagTheCartWithItsPlayPrice() {
        @Suppress("UNCHECKED_CAST")
        backend.defaultData["theme"] = backend.defaultData["theme"] as Map<String, Any?> +
            ("app_settings" to mapOf("product_settings" to mapOf("enable_web_view_interface_bool" to 0)))
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("cart_products", """[{"name":"Drill"}]""").commit()
        val home = StartApp.launch(backend) as HomeActivity
        StartApp.settle { "Your cart · $1.99" in texts(home) }
        assertTrue("Your cart · $1.99" in texts(home))

        // Waits until the row's iv_value view is shown before clicking, so the row is fully bound.
        StartApp.settle { row(home.window.decorView, "Tools")?.findViewById<View>(R.id.iv_value)?.isShown == true }
        row(home.window.decorView, "Tools")!!.performClick()
        StartApp.settle { "Tools · $1.99" in texts(home) }
        assertTrue("Tools · $1.99" in texts(home))
        // Pops the category page so that the dashboard's rows are searchable again.
        home.supportFragmentManager.popBackStackImmediate()

        StartApp.settle { row(home.window.decorView, "Wall paint")?.findViewById<View>(R.id.iv_value)?.isShown == true }
        row(home.window.decorView, "Wall paint")!!.performClick()
        StartApp.settle { "Web cart · $1.99" in texts(home) }
        assertTrue(texts(home).containsAll(listOf("Wall paint", "Web cart · $1.99")))
    }

    @Test
    fun buyingUnlocksTheFeatureAndTheBackendDecidesLaterChecks() {
        signIn()
        val home = StartApp.launch(backend) as HomeActivity
        requestCart(home)
        StartApp.settle { purchaseScreen(home)?.view != null }
        val buy = purchaseScreen(home)!!.requireView().findViewById<Button>(R.id.btn_premium_buy)!!
        buy.performClick()
        StartApp.settle { PlayStore.openFlow != null }
        assertEquals("cart_pro", PlayStore.openFlow)
        // The buy button stays disabled while the store's flow is open.
        assertFalse(buy.isEnabled)

        val purchase = PlayStore.completePurchase()
        StartApp.settle { cartsOpen(home) == 1 && backend.iapPurchases.isNotEmpty() }
        assertNull(purchaseScreen(home))
        assertEquals(1, cartsOpen(home))
        assertEquals("verified", backend.iapPurchases[purchase.purchaseToken]!!["verification_status"])

        // Bought on Google Play and verified at the backend: the cart opens at once.
        requestCart(home)
        StartApp.settle { cartsOpen(home) == 2 }
        assertEquals(2, cartsOpen(home))
        assertNull(purchaseScreen(home))

        // Changes the stored status in place, so the next check reads unverified for the same
        // token.
        backend.iapPurchases.getValue(purchase.purchaseToken)["verification_status"] = "unverified"
        requestCart(home)
        assertEquals("Purchase pending verification", awaitDialogTitle())

        backend.iapPurchases.clear()
        requestCart(home)
        assertEquals("Purchase cannot be completed", awaitDialogTitle())
        // Still 2: neither dialog opened another cart.
        assertEquals(2, cartsOpen(home))
    }

    @Test
    fun cancellingAPurchaseRequiredAtLaunchClosesTheApp() {
        signIn()
        val home = StartApp.launch(backend) as HomeActivity
        requestCart(home, isLaunchFlow = true)
        StartApp.settle { purchaseScreen(home)?.view != null }
        click(purchaseScreen(home)!!.requireView(), R.id.btn_premium_close)
        assertTrue(home.isFinishing)
        assertEquals(0, cartsOpen(home))
    }

    @Test
    fun freeFeatureOpensWithoutAnyCheck() {
        // Only chat is mapped, so the cart needs no product; it opens without sign-in or a
        // purchase screen.
        backend.defaultData["iap_product_ids"] = mapOf("chat" to "chat_pro")
        val home = StartApp.launch(backend) as HomeActivity
        requestCart(home)
        StartApp.settle { cartsOpen(home) == 1 }
        assertEquals(1, cartsOpen(home))
    }

    @Test
    fun signedOutUserIsAskedToLogInBeforeBuying() {
        val home = StartApp.launch(backend) as HomeActivity
        HomeActionLambda(home, 2).invoke()
        StartApp.settle { home.supportFragmentManager.fragments.any { it is LoginDialogFragment } }
        assertTrue(home.supportFragmentManager.fragments.any { it is LoginDialogFragment })
        assertNull(purchaseScreen(home))
    }

    @Test
    fun productPlayDoesNotSellIsUnavailable() {
        PlayStore.products.remove("cart_pro")
        signIn()
        val home = StartApp.launch(backend) as HomeActivity
        requestCart(home)
        StartApp.settle { app.getString(R.string.premium_not_found) in texts(home) }
        val buy = purchaseScreen(home)!!.requireView().findViewById<Button>(R.id.btn_premium_buy)!!
        buy.performClick()
        assertEquals("Purchase unavailable", awaitDialogTitle())
        assertEquals("Product not found: cart_pro", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertTrue(buy.isEnabled)
        assertNull(PlayStore.openFlow)
    }

    @Test
    fun restoreCountsThePurchasesOwnedOnGooglePlay() {
        signIn()
        PlayStore.purchaseMade("cart_pro")
        val home = StartApp.launch(backend) as HomeActivity
        HomeActionLambda(home, 2).invoke()
        StartApp.settle { purchaseScreen(home)?.view != null }
        click(purchaseScreen(home)!!.requireView(), R.id.btn_premium_restore)
        StartApp.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.premium_restored, 1), ShadowToast.getTextOfLatestToast())
    }

    /** Signs Ana in as the login screen does: a user of the backend and the session it issued. */
    private fun signIn() {
        // The backend user, a token the backend maps to that user, and stored login data carrying
        // the token together let the app start already signed in.
        backend.users["ana@example.com"] = mutableMapOf("email" to "ana@example.com", "password" to "secret")
        backend.tokens["t-ana"] = "ana@example.com"
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            .putString("login_data", """{"token_type":"Bearer","access_token":"t-ana"}""").commit()
    }

    /**
     * Opens a page, then asks for the cart from it as product details and the dashboard do (the
     * app-launch path asks with [isLaunchFlow]).
     */
    private fun requestCart(home: HomeActivity, isLaunchFlow: Boolean = false) {
        // The request is sent from an added page; the test waits for it to be added before
        // sending.
        val page = WebViewFragment()
        home.loadFragment(page, true)
        StartApp.settle { page.isAdded }
        val data = ApiData.instance.getDefaultData(home)
        // Passes the page, the feature key cart, the default data and isLaunchFlow; the nulls are
        // left unset, and the dispatcher gets the same default and settings data.
        ApiRequestHelper.sendRequest(
            page, "cart", data, null, isLaunchFlow, null, ActionDispatcher(data, ApiData.instance.getSettingsData(home), 6, page)
        )
    }

    /** The dashboard row under [view] that shows [text]. */
    private fun row(view: View, text: String): View? = when {
        // Depth-first; the first rl_value layout that shows text anywhere inside it is returned.
        view.id == R.id.rl_value && text in StartApp.texts(view) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Counts every fragment whose url argument is exactly cart, whichever way it was opened.
     */
    private fun cartsOpen(home: HomeActivity) =
        home.supportFragmentManager.fragments.count { it.arguments?.getString("url") == "cart" }

    /**
     * singleOrNull gives null both when there is no chat and when there is more than one.
     */
    private fun chat(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().singleOrNull()

    private fun purchaseScreen(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<BillingFlowHandle>().singleOrNull()

    private fun awaitDialogTitle(): String {
        // Waits until the latest alert is showing, reads its title and then dismisses it, so the
        // next call waits for a new dialog.
        StartApp.settle { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString().also {
            ShadowAlertDialog.getLatestAlertDialog().dismiss()
        }
    }

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id)!!.performClick()
    }

    private fun texts(home: HomeActivity) = StartApp.texts(home.window.decorView)
}
