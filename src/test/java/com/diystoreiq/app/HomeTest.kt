/*
 * Exercises the home screen under Robolectric against a ShopBackend stub, acting as a user would.
 * Each test launches the app with StartApp.launch, taps views by their visible text and checks
 * which fragment is shown. It looks either in the home container, by tab index, or on top of the
 * home screen in android.R.id.content. tap finds a shown TextView by label, clicks it and runs the
 * main looper on. StartApp.settle waits between steps whose effects arrive later, such as backend
 * answers. Shared preferences written before launch seed what the app reads at start, such as the
 * stored cart.
 */
package com.diystoreiq.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import app.ui.callbacks.DashboardRepository
import app.ui.callbacks.CartListFragment
import app.ui.callbacks.LoginDialogFragment
import app.ui.callbacks.MenuFragment
import app.ui.callbacks.ProfileFragment
import app.ui.callbacks.WebViewFragment
import com.diystoreiq.app.databinding.DialogLoginBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.ShopBackend
import com.onesignal.notifications.activities.NotificationOpenedActivity
import fragments.ChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Native graphics mode makes Robolectric render views and Compose content, which the text and
 * semantics lookups below read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    /**
     * The same application context the app uses, so its CMS_SHARED_PREFERENCES store is the one
     * the app reads and writes.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bottomBarAndMoreMenuOpenTheirScreens() {
        ShopBackend().use { backend ->
            val home = StartApp.launch(backend) as HomeActivity
            assertEquals(listOf("Home", "Categories", "Cart", "Profile", "More"), labels(home.mBinding.bottomBar))
            // Index 0 must already hold a visible dashboard right after launch, with no tap.
            val dashboard = home.mBinding.homeContainer.getCurrentFragment(0)
            assertTrue(dashboard is DashboardRepository && dashboard.isVisible)
            assertEquals("Home", StartApp.texts(home.mBinding.titleBar).first())

            tap(home, "More")
            assertEquals(View.VISIBLE, home.mBinding.moreMenu.visibility)
            // Choosing Menu inside the More popup must also close the popup, so the checks below
            // see it GONE.
            tap(home, "Menu")
            assertEquals(View.GONE, home.mBinding.moreMenu.visibility)
            assertTrue(home.mBinding.homeContainer.getCurrentFragment(4) is MenuFragment)
            assertEquals("Menu", StartApp.texts(home.mBinding.titleBar).first())
            // The dashboard is hidden, not removed, when another tab shows, so the same instance
            // can come back.
            assertFalse(dashboard!!.isVisible)

            tap(home, "Cart")
            assertTrue(home.mBinding.homeContainer.getCurrentFragment(2) is CartListFragment)
            tap(home, "Home")
            // assertSame proves that returning to Home reuses the kept dashboard instead of
            // building a new one.
            assertSame(dashboard, home.mBinding.homeContainer.getCurrentFragment(0))
            assertTrue(dashboard.isVisible)
        }
    }

    @Test
    fun sideMenuShowsTheCustomEntriesAndOpensThem() {
        ShopBackend().use { backend ->
            backend.defaultData["custom_pro_menus"] = listOf(mapOf("name" to "Offers", "type" to "link", "url" to "https://shop.test/offers"))
            backend.customMenu += mapOf(
                "title" to "About", "type" to "custom", "url" to "https://shop.test/about",
                "children" to listOf(mapOf("title" to "Team", "type" to "custom", "url" to "https://shop.test/team")),
            )
            val home = StartApp.launch(backend) as HomeActivity
            tap(home, "More")
            // The Offers entry is also offered in the More popup; tapping it puts a
            // WebViewFragment on top with the entry's url as an argument.
            tap(home, "Offers")
            StartApp.settle { top(home) is WebViewFragment }
            assertEquals("https://shop.test/offers", (top(home) as WebViewFragment).requireArguments().getString("url"))
            // Back must only remove the top page; the activity stays open instead of finishing.
            home.onBackPressedDispatcher.onBackPressed()
            StartApp.settle { top(home) == null }
            assertFalse(home.isFinishing)
            tap(home, "More")
            tap(home, "Menu")
            val menu = home.mBinding.homeContainer.getCurrentFragment(4) as MenuFragment
            // The side menu is filled from a backend load, so it only becomes visible once that
            // load answers.
            StartApp.settle { menu.binding.sideMenu.visibility == View.VISIBLE }
            assertEquals(listOf("Offers", "About", "Team"), StartApp.texts(menu.binding.sideMenu))
            assertEquals(View.GONE, menu.binding.progressBar.visibility)

            // Searches only inside the side menu, since Offers is also shown in the More popup; a
            // child entry opens its own url.
            tap(home, "Team", menu.binding.sideMenu)
            assertEquals("https://shop.test/team", (top(home) as WebViewFragment).requireArguments().getString("url"))
            tap(home, "Offers", menu.binding.sideMenu)
            assertEquals("https://shop.test/offers", (top(home) as WebViewFragment).requireArguments().getString("url"))
        }
    }

    @Test
    fun sideMenuStopsLoadingWhenTheCustomMenuFails() {
        ShopBackend().use { backend ->
            val home = StartApp.launch(backend) as HomeActivity
            // Turned on after launch, so the start-up loads succeed and only the menu's own load
            // fails.
            backend.failing = true
            tap(home, "More")
            tap(home, "Menu")
            val menu = home.mBinding.homeContainer.getCurrentFragment(4) as MenuFragment
            StartApp.settle { menu.binding.progressBar.visibility == View.GONE }
            assertEquals(View.VISIBLE, menu.binding.sideMenu.visibility)
            assertEquals(emptyList<String>(), StartApp.texts(menu.binding.sideMenu))
        }
    }

    @Test
    fun titleBarShowsTheCartCountAndOpensTheCart() {
        ShopBackend().use { backend ->
            app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                .putString("cart_products", """[{"name":"Drill"},{"name":"Saw"}]""").commit()
            val home = StartApp.launch(backend) as HomeActivity
            assertTrue("2" in StartApp.texts(home.mBinding.titleBar))
            // Tapping the count opens the cart list on top of the home screen, not in the cart
            // tab.
            tap(home, "2", home.mBinding.titleBar)
            assertTrue(top(home) is CartListFragment)

            app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("cart_products", "[]").commit()
            // updateCartCount rereads the stored list; after storing an empty array the 2 is no
            // longer shown.
            home.updateCartCount()
            assertFalse("2" in StartApp.texts(home.mBinding.titleBar))
        }
    }

    @Test
    fun chatEntryAsksForTheChatFeature() {
        ShopBackend().use { backend ->
            val home = StartApp.launch(backend) as HomeActivity
            tap(home, "More")
            // The shop sells no premium chat here: the feature check lets the chat open.
            tap(home, "Chat")
            StartApp.settle { home.supportFragmentManager.fragments.any { it is ChatFragment } }
            assertTrue(home.supportFragmentManager.fragments.any { it is ChatFragment })
            // selectedPosition stays 0, so opening the chat does not change the selected bottom
            // tab.
            assertEquals(0, home.selectedPosition)
        }
    }

    @Test
    fun signInStoresTheProfileAndReloadsTheMenu() {
        ShopBackend().use { backend ->
            backend.users["ana@shop.test"] = mutableMapOf("id" to 7, "email" to "ana@shop.test", "password" to "s3cret", "first_name" to "Ana",
                "wishlist" to listOf("13"), "bookmarks" to listOf(102L))
            val home = StartApp.launch(backend) as HomeActivity
            tap(home, "Profile")
            // Tab 3 holds the login form while signed out and the profile screen once signed in.
            val login = home.mBinding.homeContainer.getCurrentFragment(3) as LoginDialogFragment
            // The login fragment's view is bound with the dialog layout's binding to reach its
            // fields and button.
            val form = DialogLoginBinding.bind(login.requireView())

            form.etEmail.setText("ana@shop.test")
            form.etPassword.setText("secret")
            form.btnSignIn.performClick()
            StartApp.settle { form.tvError.text.isNotEmpty() }
            assertEquals("Wrong email or password", form.tvError.text.toString())
            assertNull(ApiData.instance.getLoginData(app))

            form.etPassword.setText("s3cret")
            form.btnSignIn.performClick()
            StartApp.settle { home.mBinding.homeContainer.getCurrentFragment(3) is ProfileFragment }
            assertTrue(home.mBinding.homeContainer.getCurrentFragment(3) is ProfileFragment)
            assertEquals(7L, ApiData.instance.getUserProfileData(app)!!.id)
            assertTrue(app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getBoolean("isLoggedIn", false))
            // The stub maps each token it issues to the user's email, so this ties the stored
            // token to this sign-in.
            assertEquals("ana@shop.test", backend.tokens[ApiData.instance.getLoginData(app)!!.access_token])

            // her lists come with the sign-in (the dashboard's sync), without a reload
            StartApp.settle { ApiData.instance.getBookmarkData(app).isNotEmpty() }
            // opens taps the profile entry with the wishlist label; the screen it opens must draw
            // Saw.
            assertTrue(opens(home, R.string.profile_wishlist, "Saw"))
            home.onBackPressedDispatcher.onBackPressed()
            StartApp.settle { top(home) == null }
            // Back is pressed first so the bookmarks entry is tapped on the profile screen, not on
            // the wishlist page.
            assertTrue(opens(home, R.string.profile_bookmarks, "Post 2"))
        }
    }

    @Test
    fun notificationTapOpensItsPage() {
        ShopBackend().use { backend ->
            val home = StartApp.launch(backend) as HomeActivity
            // A notification without additional data opens the first tab.
            tap(home, "Cart")
            StartApp.start(Intent(app, NotificationOpenedActivity::class.java).putExtra("onesignalData", """{"alert":"Hi","custom":"{\"i\":\"n-0\"}"}""").putExtra("androidNotificationId", 0))
            StartApp.settle { home.mBinding.homeContainer.getCurrentFragment(0)?.isVisible == true }
            assertTrue(home.mBinding.homeContainer.getCurrentFragment(0)!!.isVisible)
            // The extras OneSignal puts on the intent of a shown notification.
            val data = """{"alert":"New tools","custom":"{\"i\":\"n-1\",\"a\":{\"type\":\"link\",\"url\":\"https://shop.test/tools\"}}"}"""
            // This payload's additional data has a link type and a url, which must open a
            // WebViewFragment with that url.
            StartApp.start(Intent(app, NotificationOpenedActivity::class.java).putExtra("onesignalData", data).putExtra("androidNotificationId", 1))
            StartApp.settle { top(home) is WebViewFragment }
            assertEquals("https://shop.test/tools", (top(home) as WebViewFragment).requireArguments().getString("url"))
        }
    }

    /** Taps the profile tab's entry [label]; true once the screen it opens shows [text]. */
    private fun opens(home: HomeActivity, label: Int, text: String): Boolean {
        val menu = (home.mBinding.homeContainer.getCurrentFragment(3) as ProfileFragment).binding.composeView
        // Flattens the tree depth first, each parent before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The ComposeView's first child is the composition root, which implements RootForTest and
        // exposes the semantics owner.
        all((menu.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode).first { SemanticsActions.OnClick in it.config &&
            it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == app.getString(label) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle { top(home)?.view?.let { text in StartApp.drawn(it) } == true }
        // top(home)!! throws if no page was put on top, so a tap that opened nothing fails here.
        return text in StartApp.drawn(top(home)!!.requireView())
    }

    /**
     * Every direct child of the bar is cast to TextView, so the bar must hold only text views.
     */
    private fun labels(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    /** Taps the view showing [label] (in the bars and menus unless [within] is given), as the user does. */
    private fun tap(home: HomeActivity, label: String, within: View? = null) {
        (if (within == null) find(home.mBinding.bottomBar, label) ?: find(home.mBinding.moreMenu, label) else find(within, label))!!
            .performClick()
        // Running 300 ms of main-looper time lets the click's posted work and short animations
        // finish before the next step.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /**
     * Depth-first; the first match wins. isShown skips views hidden by themselves or an ancestor,
     * so labels in the closed More popup are not matched.
     */
    private fun find(view: View, label: String): View? = when {
        view is TextView && view.text.toString() == label && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), label) }
        else -> null
    }

    /** The screen put on top of the home screen. */
    private fun top(home: HomeActivity): Fragment? = home.supportFragmentManager.findFragmentById(android.R.id.content)
}
