package com.diystoreiq.app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.DefaultFragment
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The cart: its items, coupons and removal. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cartListsItemsAppliesCouponsAndRemovesAfterConfirming() {
        ShopBackend().use { backend ->
            backend.cart += line(1, "Hammer", "12.50", 2)
            backend.cart += line(2, "Saw", "20.00", 1)
            val home = home(backend)
            // The cart as the app opens it: ActionDispatcher 6 with no web cart page.
            ActionDispatcher(ApiData.instance.getDefaultData(app), ApiData.instance.getSettingsData(app), 6, home.host())
                .invoke()
            val cart = top<DefaultFragment>(home)
            settle { "Hammer" in texts(cart) }
            assertTrue(texts(cart).toString(), "2 × $12.50" in texts(cart))
            assertTrue(texts(cart).last { it.startsWith("Subtotal") }.endsWith("Total: $45.00"))

            coupon(cart, "NOPE")
            settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Coupon is not valid", ShadowToast.getTextOfLatestToast())
            coupon(cart, "save5")
            settle { "Coupon: SAVE5" in texts(cart) }
            assertTrue(texts(cart).last { it.startsWith("Subtotal") }.endsWith("Total: $40.00"))

            remove(home, cart, 1)
            settle { backend.cart.size == 1 }
            assertFalse("Saw" in texts(cart))
            remove(home, cart, 0)
            settle { backend.cart.isEmpty() && cart.requireView().findViewById<View>(R.id.ll_empty_cart)!!.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, cart.requireView().findViewById<View>(R.id.ll_empty_cart)!!.visibility)
            assertEquals(View.GONE, cart.requireView().findViewById<View>(R.id.ll_cart)!!.visibility)
        }
    }


    // The flow as the shopper goes through it.

    private fun home(backend: ShopBackend): HomeActivity = StartApp.launch(backend) as HomeActivity

    /** A fragment of the shop on screen, as the screens that open the cart are. */
    private fun HomeActivity.host(): Fragment =
        Fragment().also { supportFragmentManager.beginTransaction().add(it, "host").commitNow() }

    private fun coupon(cart: DefaultFragment, code: String) {
        ShadowToast.reset()
        cart.requireView().findViewById<EditText>(R.id.et_coupon)!!.setText(code)
        cart.requireView().findViewById<View>(R.id.btn_apply_coupon)!!.performClick()
    }

    /** Taps the remove icon of a cart row and confirms in the sheet. */
    private fun remove(home: HomeActivity, cart: DefaultFragment, row: Int) {
        cart.requireView().findViewById<ViewGroup>(R.id.ll_items)!!.getChildAt(row).findViewById<View>(R.id.iv_remove)!!.performClick()
        home.supportFragmentManager.executePendingTransactions()
        val sheet = home.supportFragmentManager.findFragmentByTag("remove_cart_item") as androidx.fragment.app.DialogFragment
        button(sheet.dialog!!.window!!.decorView, "Remove").performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun line(id: Long, name: String, price: String, quantity: Int) =
        mutableMapOf<String, Any?>("id" to id, "product_id" to id + 500, "name" to name, "price" to price, "quantity" to quantity)

    // Screen helpers: the top fragment, its texts, and taps.

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> top(home: HomeActivity): T {
        home.supportFragmentManager.executePendingTransactions()
        frame()
        return home.supportFragmentManager.fragments.last { it.view != null } as T
    }

    private fun texts(fragment: Fragment): List<String> = StartApp.texts(fragment.requireView())

    /** Runs the next frames. */
    private fun frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** Lets the app run until [done]: at most 30 s, as a loaded machine may need. */
    private fun settle(done: () -> Boolean) {
        repeat(3) { if (!done()) StartApp.settle(done) }
        assertTrue("not reached in time", done())
    }

    private fun button(fragment: Fragment, text: String): View = button(fragment.requireView(), text)

    private fun button(view: View, text: String): View =
        views(view).first { it is TextView && it.text.toString() == text }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

}
