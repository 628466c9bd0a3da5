/*
 * Robolectric tests that drive HomeActivity's content screens against a local ShopBackend. They
 * cover the page list, paged CMS pages, web view pages, blog categories and posts, profile posts,
 * chat, custom pages and the all-apps button. Each test opens the backend in `use` so it is closed
 * at the end, and launches the app through StartApp.launch. It then reaches a screen as a user
 * would, by tapping a heading, a menu entry or a Compose element, and polls StartApp.settle with a
 * condition before asserting. The private helpers work as a chain: pageList taps the heading found
 * by sectionHeading, open waits for a resumed fragment of the wanted type on top of the fragment
 * manager, and click finds a Compose semantics node by its text and runs the nearest click action
 * above it.
 */
package com.diystoreiq.app

import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import app.handlers.ShipToAndChatLambdas
import app.ui.callbacks.CategoriesFragment
import app.ui.callbacks.CategoryPostsFragment
import app.ui.callbacks.PageFragment
import app.ui.callbacks.PageListFragment
import app.ui.callbacks.PostDetailsFragment
import app.ui.callbacks.PostFragment
import app.ui.callbacks.ProfileFragment
import app.ui.callbacks.WebViewFragment
import com.diystoreiq.app.ui.activities.AuthActivity
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.ShopBackend
import fragments.MyAppsFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContentTest {

    /**
     * The Robolectric application, used to read string resources and shared preferences, and to
     * take the activities the app started.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pageListOpensAPageThatLoadsPageByPage() {
        ShopBackend().use { backend ->
            val home = StartApp.launch(backend) as HomeActivity
            val list = pageList(home)
            // list.view is null until the fragment has created its view, so the condition falls
            // back to an empty list instead of throwing while settle polls.
            StartApp.settle { "About us" in list.view?.let(::texts).orEmpty() }
            // The pages are kept sorted by title, whatever order the backend gives.
            assertEquals(listOf("About us", "Contact", "Delivery"), list.pages.map { it.title?.rendered })

            // The page titles are reached through the semantics tree of the list's first child,
            // which click searches for the text "About us".
            click(list.binding.amsPageListView.getChildAt(0) as ComposeView, "About us")
            // Waiting for part 10 ensures the whole first batch is drawn before the child count is
            // read.
            val page = open<PageFragment>(home) { "About us, part 10" in texts(home) }
            // The fragment receives the tapped page's id as a string argument, which is "2" for
            // "About us" here.
            assertEquals("2", page.requireArguments().getString("pageId"))
            assertEquals(10, page.binding.items.childCount)

            page.binding.loadMore.performClick()
            // 10 parts from the first load plus 2 from the second give 12, so the wait ends only
            // after the second batch is added.
            StartApp.settle { page.binding.items.childCount == 12 }
            assertTrue("About us, part 12" in texts(home))
            assertEquals(View.GONE, page.binding.loadMore.visibility)
        }
    }

    @Test
    fun pageListKeepsEachPageOnceWhenItsViewIsRebuilt() {
        ShopBackend().use { backend ->
            val home = StartApp.launch(backend) as HomeActivity
            val list = pageList(home)
            // All three pages must be loaded before detaching, so the rebuild is tested against a
            // complete list and not a load still in flight.
            StartApp.settle { list.pages.size == 3 }
            home.supportFragmentManager.beginTransaction().detach(list).commitNow()
            home.supportFragmentManager.beginTransaction().attach(list).commitNow()
            StartApp.settle { "About us" in texts(list.requireView()) }
            assertEquals(3, list.pages.size)
        }
    }

    @Test
    fun pageListShowsTheTimeOutOfflineAndTriesAgain() {
        val backend = ShopBackend()
        val home = StartApp.launch(backend) as HomeActivity
        val port = java.net.URI(backend.baseUrl).port
        // Waiting for the dashboard heading before closing lets the dashboard finish loading from
        // the live backend, so only the page list load meets the closed server.
        sectionHeading(home)
        backend.close()
        val list = pageList(home)
        // The label is read from resources, so the text check follows whatever string the app
        // shows.
        val tryAgain = app.getString(R.string.page_list_try_again)
        StartApp.settle { tryAgain in texts(home) }
        assertTrue(list.pages.isEmpty())

        // ShopBackend(port) listens on the old port again, which matches the address the app was
        // started with.
        ShopBackend(port).use {
            click(list.binding.amsPageListView.getChildAt(0) as ComposeView, tryAgain)
            StartApp.settle { "About us" in texts(list.requireView()) }
            assertFalse(tryAgain in texts(home))
            assertEquals(3, list.pages.size)
        }
    }

    @Test
    fun cmsPageOpensInTheWebViewWhenTheShopSaysSo() {
        ShopBackend().use { backend ->
            @Suppress("UNCHECKED_CAST")
            backend.defaultData["theme"] = (backend.defaultData["theme"] as Map<String, Any?>) +
                ("app_settings" to mapOf("cms_settings" to mapOf("enable_web_view_interface_bool" to 1)))
            val home = StartApp.launch(backend) as HomeActivity
            val list = pageList(home)
            // The condition waits for the drawn title and for the loaded pages list, so the tapped
            // row has its data behind it.
            StartApp.settle { "Contact" in list.view?.let(::texts).orEmpty() && list.pages.isNotEmpty() }

            click(list.binding.amsPageListView.getChildAt(0) as ComposeView, "Contact")
            val web = open<WebViewFragment>(home) { true }
            // The shadow records the URL the web view was asked to load without any network use:
            // the base URL plus the page slug "contact".
            assertEquals("${backend.baseUrl}contact", shadowOf(web.binding.webView).lastLoadedUrl)
            assertTrue("Contact" in texts(web.requireView()))
        }
    }

    @Test
    fun blogCategoryListsItsCategoriesWhosePostsOpenTheirDetails() {
        ShopBackend().use { backend ->
            val guides = "Guides & tools"
            // single() fails the test unless exactly one backend post is filed under "Guides".
            backend.posts.single { it["category_name"] == "Guides" }["category_name"] = guides
            val home = StartApp.launch(backend) as HomeActivity
            // The row is looked up again on every call, because the dashboard's views are replaced
            // while it loads.
            val row = { StartApp.views(home.window.decorView).firstOrNull { it.id == R.id.rl_value && guides in texts(it) } }
            // The row is tapped only once its iv_value image is visible, which is the same
            // readiness check that DashboardTest.tap uses.
            StartApp.settle { row()?.findViewById<View>(R.id.iv_value)?.visibility == View.VISIBLE }
            row()!!.performClick()
            val categories = open<CategoriesFragment>(home) { "Tips" in StartApp.drawn(it.requireView()) }
            // The blog categories under Guides, from the posts filed under them.
            assertEquals(listOf(guides, "Projects", "Tips"), texts(categories.requireView()))
            click(categories.binding.amsPageListView.getChildAt(0) as ComposeView, "Tips")
            val posts = open<CategoryPostsFragment>(home) { "Post 12" in texts(it.requireView()) }
            // Category 7 holds the even posts, newest first.
            assertEquals(guides, posts.binding.pageTitle.text.toString())
            assertEquals(guides, Uri.parse(posts.requireArguments().getString("url")).getQueryParameter("taxonomy_title"))
            // The even posts from 2 to 12, newest first, give six rows: 12, 10, 8, 6, 4, 2.
            assertEquals(listOf("Post 12", "Post 10", "Post 8", "Post 6", "Post 4", "Post 2"), texts(posts.binding.items))

            posts.binding.items.getChildAt(0).performClick()
            val details = open<PostDetailsFragment>(home) { true }
            assertEquals("Post 12", details.binding.postTitle.text.toString())
            // A post without a gallery keeps swipes to itself.
            assertTrue(details.binding.postImages.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE)))
            assertFalse(details.binding.postImages.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN)))
        }
    }

    @Test
    fun profilePostsRefreshFromTheFirstPageAfterAFailure() {
        ShopBackend().use { backend ->
            backend.users["ana@shop.test"] = mutableMapOf("id" to 7, "email" to "ana@shop.test")
            backend.tokens["t-1"] = "ana@shop.test"
            // commit writes synchronously, so login_data is stored before the app reads it at
            // launch. The JSON names the bearer token that the backend maps to the seeded user.
            app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                .putString("login_data", """{"token_type":"Bearer","access_token":"t-1"}""").commit()
            val home = StartApp.launch(backend) as HomeActivity
            StartApp.tapMenu(home.mBinding.root, "Profile")
            // The profile is read from index 3 of the home container, the place the Profile menu
            // tap fills in this layout.
            StartApp.settle { (home.mBinding.homeContainer.getCurrentFragment(3) as? ProfileFragment)?.isResumed == true }
            backend.failing = true
            click((home.mBinding.homeContainer.getCurrentFragment(3) as ProfileFragment).binding.composeView, app.getString(R.string.profile_posts))
            val posts = open<PostFragment>(home) { it.binding.timeOutText.visibility == View.VISIBLE }
            assertEquals(0, posts.binding.items.childCount)

            backend.failing = false
            // LauncherTest.pull starts the swipe refresh gesture on the posts screen.
            LauncherTest.pull(posts.binding.swipeRefresh)
            StartApp.settle { posts.binding.items.childCount == 10 }
            assertEquals(View.GONE, posts.binding.timeOutText.visibility)
            assertEquals(app.getString(R.string.profile_posts), posts.binding.pageTitle.text.toString())
            // The load-more button stays visible after the first page of 10 posts is shown.
            assertEquals(View.VISIBLE, posts.binding.loadMore.visibility)
        }
    }

    @Test
    fun chatFromTheProfileShowsTheShopsChatPage() {
        ShopBackend().use { backend ->
            backend.settings["chat_url"] = "${backend.baseUrl}chat"
            val home = StartApp.launch(backend) as HomeActivity
            val profile = ProfileFragment()
            // loadFragment puts the profile on the home screen directly, without going through the
            // menu.
            home.loadFragment(profile, true)
            StartApp.settle { profile.isResumed }
            ShipToAndChatLambdas(9, profile, "Talk to us").invoke()
            val chat = open<ChatFragment>(home) { true }
            assertEquals("${backend.baseUrl}chat", shadowOf(chat.view!!.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
            assertTrue("Talk to us" in texts(home))
        }
    }

    @Test
    fun customPagesEntryListsThePagesAndARowOpensItsPage() {
        ShopBackend().use { backend ->
            @Suppress("UNCHECKED_CAST")
            (backend.defaultData["bottom_menu_items"] as MutableList<Any>) += mapOf("item_type" to "custom_pages", "item_name" to "Our pages")
            val home = StartApp.launch(backend) as HomeActivity
            StartApp.tapMenu(home.mBinding.root, "More")
            StartApp.tapMenu(home.mBinding.root, "Our pages")
            // Any CategoriesFragment in the manager satisfies the wait. single() then requires
            // exactly one of them.
            StartApp.settle { home.supportFragmentManager.fragments.any { it is CategoriesFragment } }
            val list = home.supportFragmentManager.fragments.filterIsInstance<CategoriesFragment>().single()
            StartApp.settle { "Holidays" in StartApp.drawn(list.requireView()) }
            // Empty strings are dropped so that only the two page titles are compared, in the
            // order they are shown.
            assertEquals(listOf("Opening hours", "Holidays"), texts(list.requireView()).filter(String::isNotEmpty))

            click(list.binding.amsPageListView.getChildAt(0) as ComposeView, "Holidays")
            val page = open<WebViewFragment>(home) { true }
            // Custom pages open in the web view at the base URL plus the page slug.
            assertEquals("${backend.baseUrl}holidays", shadowOf(page.binding.webView).lastLoadedUrl)
        }
    }

    /** The dashboard's "Pages" section heading, once shown. */
    private fun sectionHeading(home: HomeActivity): View {
        // The search runs again on each poll, because the heading only exists after the dashboard
        // sections are drawn.
        val heading = { StartApp.views(home.window.decorView).firstOrNull { it.id == R.id.tv_section_label && "Pages" in texts(it) } }
        StartApp.settle { heading() != null }
        return heading()!!
    }

    /** Opens the page list as the user does, by the dashboard's "Pages" section heading. */
    private fun pageList(home: HomeActivity): PageListFragment {
        sectionHeading(home).performClick()
        // T is inferred as PageListFragment from the return type. The condition `true` only waits
        // for that fragment to be on top and resumed.
        return open(home) { true }
    }

    /** Waits until [done] holds for the fragment of type [T] on top of [home], and returns it. */
    private inline fun <reified T : Fragment> open(home: HomeActivity, crossinline done: (T) -> Boolean): T {
        // lastOrNull is the most recently added fragment, and `as? T` turns any other type into
        // null. `== true` maps null to false, so settle keeps waiting until a resumed T passes
        // done.
        StartApp.settle { (home.supportFragmentManager.fragments.lastOrNull() as? T)?.let { it.isResumed && done(it) } == true }
        // Returns the same last fragment that the wait just matched.
        return home.supportFragmentManager.fragments.last() as T
    }

    @Test
    fun allAppsButtonOpensTheSignedInUsersApps() {
        ShopBackend().use { backend ->
            backend.settings["ams_all_apps"] = "1"
            val home = StartApp.launch(backend) as HomeActivity
            home.mBinding.imgAllApps.performClick()
            assertEquals(app.getString(R.string.ams_static_content_no_privila), ShadowToast.getTextOfLatestToast())
            assertEquals(R.drawable.home_all_apps_off, shadowOf(home.mBinding.imgAllApps.drawable).createdFromResId)
            assertNull(shadowOf(app).nextStartedActivity)

            backend.users["ana@shop.test"] = mutableMapOf("id" to 7, "email" to "ana@shop.test")
            backend.tokens["t-1"] = "ana@shop.test"
            backend.apps["ana@shop.test"] = mutableListOf(mapOf("name" to "Tool shop"), mapOf("name" to "Garden shop"))
            app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
                .putString("login_data", """{"token_type":"Bearer","access_token":"t-1"}""").commit()
            // No relaunch happens before this tap, so the button reads the sign-in from
            // preferences when it is tapped.
            home.mBinding.imgAllApps.performClick()
            assertEquals(app.getString(R.string.ams_static_content_all_app_des), ShadowToast.getTextOfLatestToast())
            assertEquals(R.drawable.home_all_apps, shadowOf(home.mBinding.imgAllApps.drawable).createdFromResId)
            // nextStartedActivity takes the intent off Robolectric's queue. The later assertNull
            // therefore sees only activities started after this point.
            val apps = StartApp.start(shadowOf(app).nextStartedActivity) as AuthActivity
            val list = apps.currentFragment as MyAppsFragment

            // The list shows the signed-in user's apps from the backend.
            StartApp.settle { StartApp.drawn(list.requireView()).containsAll(listOf("Tool shop", "Garden shop")) }
            // Keeping only texts ending in " shop" drops other drawn labels and checks the two
            // apps in the order the backend lists them.
            assertEquals(listOf("Tool shop", "Garden shop"), StartApp.drawn(list.requireView()).filter { it.endsWith(" shop") })

            // Tapping the button again while the list shows refreshes it in place.
            apps.findViewById<View>(R.id.img_all_apps)!!.performClick()
            // The third tap refreshes the list in the same fragment instance and starts no new
            // activity.
            assertSame(list, apps.currentFragment)
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    /**
     * Reads the texts of the whole window, including dialogs and headers outside the content
     * fragment.
     */
    private fun texts(home: HomeActivity) = StartApp.texts(home.window.decorView)

    private fun texts(view: View) = StartApp.texts(view)

    /**
     * Builds a single-pointer event at (10, 10), with down time equal to event time and no meta
     * state.
     */
    private fun touch(action: Int): MotionEvent =
        SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, 10f, 10f, 0) }

    /** Taps the Compose element showing [text] in [view], as the user's finger does. */
    private fun click(view: ComposeView, text: String) {
        // The ComposeView's first child is the Compose owner, cast to RootForTest for its
        // semantics owner. The unmerged tree keeps each text in its own node.
        val shown = { nodes((view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } } }
        // StartApp.drawn(view) is evaluated on every poll, before the search for the text.
        StartApp.settle { StartApp.drawn(view); shown() != null }
        var node: SemanticsNode? = shown()
        // Text nodes usually carry no click action themselves. If no ancestor has one, node ends
        // as null and the `!!` fails the test.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Flattens the tree in pre-order: the node itself, then each child's subtree in turn.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
