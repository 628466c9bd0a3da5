/*
 * Robolectric tests for the dashboard that HomeActivity shows against a local ShopBackend. They
 * cover sections loaded from the backend and cached in the database and preferences, pull refresh,
 * the empty, failed and offline images with retry, the signed-in user sync and sign-out on an
 * expired session, and the screens opened by tapping rows. open launches the activity, searches
 * the fragment tree for the DashboardRepository and waits until it shows sections or its retry
 * image. tap waits for a row's image before clicking. top reads the fragment over
 * android.R.id.content, and back waits for that slot to empty again. shown collects only visible
 * texts, so hidden sections drop out of the assertions.
 */
package com.diystoreiq.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.AddressHost
import app.ui.callbacks.CategoriesFragment
import app.ui.callbacks.DashboardRepository
import app.ui.callbacks.CartListFragment
import app.ui.callbacks.LoginDialogFragment
import app.ui.callbacks.PageFragment
import app.ui.callbacks.PostDetailsFragment
import app.ui.callbacks.ProductDetailsFragment
import com.diystoreiq.app.base.AppDatabase
import com.diystoreiq.app.databinding.FragmentHomeBinding
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.ShopBackend
import com.obvomex.baselibrary.R as BaseR
import com.obvomex.baselibrary.custompost.AMSPostListValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The same preferences file the app writes its session, cart and cache values to.
     */
    private val prefs = app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Test
    fun dashboardShowsTheBackendSectionsCachesThemAndRefreshes() {
        ShopBackend().use { backend ->
            val (_, home) = open(backend)
            // Only visible TextViews are collected, so the absent "Your cart" shows that an empty
            // local section is hidden and not just blank.
            val texts = shown(home.requireView())
            assertTrue(texts.toString(), texts.containsAll(listOf(
                "Latest products", "Wall paint", "Hammer", "Blog categories", "Guides",
                "Latest posts", "Hanging a shelf", "Post 12", "Pages", "Delivery", "Your account", "Sign in")))
            assertFalse("empty local sections are hidden", texts.contains("Your cart"))
            val row = StartApp.views(home.requireView()).first { it.id == R.id.rl_value }
            assertTrue("rows are recycled", (row.parent as RecyclerView).getChildViewHolder(row).isRecyclable)
            assertEquals(View.GONE, binding(home).loadingView.visibility)
            // runBlocking calls the suspending DAO query so the cached dashboard rows can be
            // checked by item type.
            val cached = runBlocking { AppDatabase.getInstance(app).asyncDashboardDao().getAll() }
            assertTrue(cached.map { it.item_type }.containsAll(listOf("products", "posts", "account")))
            // The stored dashboard_data string must contain a product name from the backend
            // response.
            assertTrue(prefs.getString("dashboard_data", "")!!.contains("Wall paint"))

            // The new product appears only if the pull refresh fetches the sections again rather
            // than reusing the cache.
            backend.products.add(backend.product(14, "Spirit level", "19.00", "5", "Steel", "Red"))
            LauncherTest.pull(binding(home).swipeRefresh)
            StartApp.settle { "Spirit level" in shown(home.requireView()) }
            assertTrue(shown(home.requireView()).contains("Spirit level"))
            assertFalse(binding(home).swipeRefresh.isRefreshing)
        }
    }

    @Test
    fun emptyFailedAndOfflineLoadsShowTheirImagesAndRetryReloads() {
        ShopBackend().use { backend ->
            val sections = backend.dashboardSections.toList()
            backend.dashboardSections.clear()
            val (_, home) = open(backend)
            val b = binding(home)
            assertEquals(View.VISIBLE, b.ivTimeout.visibility)
            assertEquals(View.VISIBLE, b.ivTimeout2.visibility)
            assertEquals(BaseR.drawable.ic_no_post, imageOf(b.ivTimeout2))

            backend.failing = true
            LauncherTest.pull(b.swipeRefresh)
            StartApp.settle { !b.swipeRefresh.isRefreshing }
            assertEquals(View.VISIBLE, b.ivTimeout1.visibility)
            assertEquals(View.GONE, b.ivTimeout2.visibility)
            assertEquals("no network with internet here", BaseR.drawable.ic_no_internet, imageOf(b.ivTimeout1))
            assertEquals(View.GONE, b.llContainer.visibility)

            val manager = app.getSystemService(ConnectivityManager::class.java)!!
            // Gives the active network the internet capability, so the next failed load is treated
            // as a time-out rather than as offline.
            val internet = ShadowNetworkCapabilities.newInstance()
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
            b.ivTimeout.performClick()
            StartApp.settle { imageOf(b.ivTimeout1) == BaseR.drawable.ic_timeout }
            assertEquals(BaseR.drawable.ic_timeout, imageOf(b.ivTimeout1))

            backend.failing = false
            backend.dashboardSections.addAll(sections)
            b.ivTimeout.performClick()
            StartApp.settle { b.ivTimeout.visibility == View.GONE }
            assertEquals(View.VISIBLE, b.llContainer.visibility)
            assertTrue(shown(b.llContainer).contains("Latest products"))
        }
    }

    @Test
    fun signedInUserIsSyncedAndSignedOutWhenTheSessionExpires() {
        ShopBackend().use { backend ->
            backend.users["ann@example.com"] = mutableMapOf("id" to 5L, "email" to "ann@example.com",
                "wishlist" to mutableListOf("11"), "bookmarks" to listOf(21L))
            backend.tokens["t-1"] = "ann@example.com"
            prefs.edit().putBoolean("isLoggedIn", true)
                .putString("login_data", """{"token_type":"Bearer","access_token":"t-1"}""").commit()
            val (_, home) = open(backend)
            // Both keys are waited for, so neither assertion reads preferences before its value is
            // written.
            StartApp.settle { prefs.contains("wish_list_data") && prefs.contains("user_profile_data") }
            assertEquals("""["11"]""", prefs.getString("wish_list_data", null))
            assertTrue(prefs.getString("user_profile_data", null)!!.contains("\"id\":5"))
            assertTrue(shown(home.requireView()).containsAll(listOf("Billing address", "Shipping address")))

            @Suppress("UNCHECKED_CAST")
            (backend.users["ann@example.com"]!!["wishlist"] as MutableList<String>).add("12")
            LauncherTest.pull(binding(home).swipeRefresh)
            // The exact JSON is compared, so the order "11", "12" must follow the backend's list.
            StartApp.settle { prefs.getString("wish_list_data", null) == """["11","12"]""" }
            assertEquals("""["11","12"]""", prefs.getString("wish_list_data", null))
            assertEquals(View.GONE, binding(home).progressBar.visibility)

            // With the token map empty, t-1 no longer maps to a user.
            backend.tokens.clear()
            LauncherTest.pull(binding(home).swipeRefresh)
            StartApp.settle { !prefs.contains("login_data") }
            // The default true makes this pass only if isLoggedIn was stored as false, not merely
            // removed.
            assertFalse(prefs.getBoolean("isLoggedIn", true))
            assertNull(prefs.getString("login_data", null))
            assertNull(prefs.getString("user_profile_data", null))
        }
    }

    @Test
    fun tappingEntriesOpensTheirScreensAndBackRefreshesRecentlyViewed() {
        ShopBackend().use { backend ->
            val (activity, home) = open(backend)
            tap(home, "Hammer")
            val details = top(activity) as ProductDetailsFragment
            // Hammer is product 11 in the backend data. The id is passed as a Long argument.
            assertEquals(11L, details.requireArguments().getLong("product_id"))
            assertTrue(prefs.getString("selected_product", "")!!.contains("Hammer"))
            assertEquals("Latest products", prefs.getString("selected_product_category", null))

            // a row opens the product it names; each product whose details were shown is listed
            // among the recently viewed, the latest first
            fun shownThenBack(screen: ProductDetailsFragment): String {
                StartApp.settle { screen.binding.tvName.text.isNotEmpty() }
                // Combines name and price, for example "Hammer $12.50", then returns to the
                // dashboard before the next tap.
                return "${screen.binding.tvName.text} ${screen.binding.tvPrice.text}".also { back(activity) }
            }
            val first = shownThenBack(details)
            assertEquals("Hammer $12.50", first)
            tap(home, "Wall paint")
            val second = shownThenBack(top(activity) as ProductDetailsFragment)
            assertEquals("Wall paint $30.00", second)
            // Reads the texts under the label's parent, so the label comes first. Three entries
            // mean the label plus both viewed products, with Wall paint first as the one viewed
            // last.
            val recent = { shown(sectionLabel(home.requireView(), "Recently viewed")!!.parent as View) }
            StartApp.settle { recent().size == 3 }
            assertEquals(listOf("Recently viewed", "Wall paint", "Hammer"), recent())

            tap(home, "Guides")
            val category = top(activity) as CategoriesFragment
            assertEquals("1", category.requireArguments().getString("categories"))
            assertEquals("Guides", category.requireArguments().getString("category_title"))
            activity.onBackPressedDispatcher.onBackPressed()
            // This waits only until the categories screen is gone, rather than for an empty
            // content slot as back does.
            StartApp.settle { top(activity) !is CategoriesFragment }

            tap(home, "Sign in")
            assertTrue(top(activity) is LoginDialogFragment)
        }
    }

    @Test
    fun postPageCartAndAddressEntriesOpenTheirScreens() {
        ShopBackend().use { backend ->
            backend.users["ann@example.com"] = mutableMapOf("id" to 5L, "email" to "ann@example.com")
            backend.tokens["t-1"] = "ann@example.com"
            prefs.edit().putBoolean("isLoggedIn", true)
                .putString("login_data", """{"token_type":"Bearer","access_token":"t-1"}""")
                .putString("cart_products", """[{"name":"Saw"}]""").commit()
            val (activity, home) = open(backend)
            tap(home, "Hanging a shelf")
            // The post reaches PostDetailsFragment as a serialized AMSPostListValue under the
            // "post" argument.
            val post = (top(activity) as PostDetailsFragment).requireArguments().getSerializable("post") as AMSPostListValue
            assertEquals("Hanging a shelf", post.itemTitle)
            back(activity)

            tap(home, "Delivery")
            // Waits until the page's body text from the backend is drawn, not just until the
            // fragment appears.
            StartApp.settle { (top(activity) as? PageFragment)?.view?.let { "We deliver in three days" in StartApp.texts(it) } == true }
            assertEquals("5", (top(activity) as PageFragment).requireArguments().getString("pageId"))
            back(activity)

            tap(home, "Billing address")
            assertTrue(top(activity) is AddressHost)
            back(activity)
            tap(home, "Shipping address")
            assertTrue(top(activity) is AddressHost)
            back(activity)

            // The cart is opened by its section label, since it is reached through the heading
            // rather than a row.
            sectionLabel(home.requireView(), "Your cart")!!.performClick()
            StartApp.settle { top(activity) is CartListFragment }
            assertTrue(top(activity) is CartListFragment)
        }
    }

    private fun back(activity: HomeActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        // top returning null means no screen sits over the dashboard in android.R.id.content.
        StartApp.settle { top(activity) == null }
    }

    /**
     * Depth-first search for the first section label whose text matches exactly. Unlike shown, it
     * ignores visibility.
     */
    private fun sectionLabel(view: View, text: String): View? = when {
        view is TextView && view.id == R.id.tv_section_label && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { sectionLabel(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Starts HomeActivity against [backend] and returns it with its dashboard once the sections (or
     * a state image) show.
     */
    private fun open(backend: ShopBackend): Pair<HomeActivity, DashboardRepository> {
        val activity = StartApp.launch(backend) as HomeActivity
        // Two waits in order: first until the dashboard fragment exists anywhere in the tree, then
        // until its view shows sections or the retry image.
        StartApp.settle { dashboard(activity.supportFragmentManager) != null }
        val home = dashboard(activity.supportFragmentManager)!!
        StartApp.settle {
            binding(home).llContainer.childCount > 0 || binding(home).ivTimeout.visibility == View.VISIBLE
        }
        // Running the main looper for another 100 ms lets work posted during the first draw finish
        // before the test asserts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return activity to home
    }

    /** The dashboard among [manager]'s fragments and their children. */
    private fun dashboard(manager: FragmentManager): DashboardRepository? =
        manager.fragments.firstNotNullOfOrNull { it as? DashboardRepository ?: dashboard(it.childFragmentManager) }

    /** Taps the row showing [text] once its cached entry is loaded. */
    private fun tap(home: DashboardRepository, text: String) {
        // The row is chosen once, and first() fails the test if no row contains the text.
        val row = rows(home.requireView()).first { StartApp.texts(it).contains(text) }
        StartApp.settle { row.findViewById<ImageView>(R.id.iv_value)!!.visibility == View.VISIBLE }
        row.performClick()
        // Idling 100 ms lets the click's fragment transaction run before the caller reads top.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /** The texts of the views shown under [view]. */
    private fun shown(view: View): List<String> = when {
        // A view that is not visible drops its whole subtree, even children marked visible.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(view: View): List<View> = when {
        // Stops at a row and does not search inside it, so nested views are not returned as
        // separate rows.
        view.id == R.id.rl_value -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun top(activity: HomeActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(android.R.id.content)

    private fun binding(home: DashboardRepository) = home.requireBinding() as FragmentHomeBinding

    /**
     * The resource id the shadow records for the drawable, compared against the expected state
     * images.
     */
    private fun imageOf(view: ImageView): Int = shadowOf(view.drawable).createdFromResId
}
