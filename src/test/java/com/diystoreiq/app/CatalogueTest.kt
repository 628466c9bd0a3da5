/*
 * Drives the shop's catalogue screens under Robolectric against a ShopBackend stub: category lists
 * with paging and filters, product details with gallery, variations, wishlist and cart, reviews,
 * and the profile's wishlist and bookmarks. Each test builds its backend inside use, so the
 * backend is closed at the end. It fills the backend's maps and lists, launches the app through
 * StartApp.launch, then alternates taps with StartApp.settle waits on what is drawn. The helpers
 * take the last fragment of the support manager as the screen on top, walk view trees depth first,
 * and reach Compose semantics nodes through each ComposeView's RootForTest child. Tests that need
 * a shopper call signIn before the shop starts.
 */
package com.diystoreiq.app

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.callbacks.ReviewsFragment
import app.ui.callbacks.BookmarkHost
import app.ui.callbacks.DashboardRepository
import app.ui.callbacks.CartListFragment
import app.ui.callbacks.GalleryFragment
import app.ui.callbacks.NewReviewFragment
import app.ui.callbacks.ProductCategoryFragment
import app.ui.callbacks.ProductDetailsFragment
import app.ui.callbacks.ProductFilterFragment
import app.ui.callbacks.ProductListComposeFragment
import app.ui.callbacks.ProfileFragment
import app.ui.callbacks.SearchResultsFragment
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * NATIVE graphics mode has Robolectric use real native graphics rather than stubs for the Compose
 * screens these tests measure and draw.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogueTest {

    /**
     * The Robolectric application, used for string resources, shared preferences and system
     * services.
     */
    private val app = RuntimeEnvironment.getApplication()

    private companion object {
        // The account key: signIn files the user under it and maps the token to it, and the
        // wishlist checks read that user back.
        const val EMAIL = "ann@example.com"
    }

    @Test
    fun dashboardCategoryListsItsProductsInTheStoreOrderPageByPageAndOpensOne() {
        ShopBackend().use { backend ->
            backend.settings["woocommerce_default_catalog_orderby"] = "price-desc"
            // Nine cheap products, ids 31 to 39 priced $1.00 to $9.00, join the category's three,
            // making the 12 that the scroll check counts.
            for (id in 1L..9L) backend.products += backend.product(30 + id, "Nail pack $id", "$id.00", "5", "Steel", "Red")
            val home = openCategory(backend)
            val list = top<ProductCategoryFragment>(home)
            // The first eight texts are the category title, the Filter action and the three
            // dearest products as name and price pairs.
            assertEquals(listOf("Tools", "Filter", "Drill", "$89.00", "Saw", "$25.00", "Hammer", "$12.50"), StartApp.texts(list.requireView()).take(8))
            // The category's 12 products all show by scrolling: the last two come on the second page.
            nodes(list.requireView()).single { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 5000f)
            // Scrolling 5000 px down reaches the end of the list, which brings the second page;
            // Nail pack 1, the cheapest, is last, so seeing it means that page is in.
            StartApp.settle { "Nail pack 1" in StartApp.drawn(list.requireView()) }
            assertTrue(StartApp.drawn(list.requireView()).containsAll(listOf("Drill", "Saw", "Hammer") + (9 downTo 1).map { "Nail pack $it" }))
            tap(list.requireView(), "Saw")
            // The tap opens ProductDetailsFragment; this backend holds no reviews, hence "Reviews
            // (0)".
            val details = awaitDetails(home, "Saw")
            assertEquals("$25.00", details.binding.tvPrice.text.toString())
            assertEquals("Reviews (0)", details.binding.tvCustomerReviews.text.toString())
        }
    }

    @Test
    fun unknownProductTellsTheUser() {
        ShopBackend().use { backend ->
            val home = openCategory(backend)
            // The product leaves the backend only after the list has loaded, so its row is still
            // there but the details request finds nothing.
            backend.products.removeIf { it["name"] == "Saw" }
            tap(top<ProductCategoryFragment>(home).requireView(), "Saw")
            StartApp.settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
            // The details screen stays unfilled, with its name empty.
            assertEquals("", top<ProductDetailsFragment>(home).binding.tvName.text.toString())
        }
    }

    @Test
    fun dashboardCategoryTellsWhenTheShopDoesNotAnswerOrHasNoProducts() {
        ShopBackend().use { backend ->
            val home = StartApp.launch(backend) as HomeActivity
            // The Tools row counts as ready once its iv_value view is shown.
            StartApp.settle { row(home.window.decorView, "Tools")?.findViewById<View>(R.id.iv_value)?.isShown == true }
            // From here the backend fails its requests, so the first round shows the timeout
            // message.
            backend.failing = true
            // Two rounds on the same row: a failing backend gives product_list_timeout, then an
            // answering backend with no products gives product_list_empty.
            for (text in listOf(R.string.product_list_timeout, R.string.product_list_empty)) {
                row(home.window.decorView, "Tools")!!.performClick()
                // as? is used because the category screen may not be on top yet while settle
                // polls.
                StartApp.settle { (top<Fragment>(home) as? ProductCategoryFragment)?.let { app.getString(text) in StartApp.drawn(it.requireView()) } == true }
                // Neither message comes with products: only the title, the Filter action and the
                // message are listed.
                assertEquals(listOf("Tools", "Filter", app.getString(text)), StartApp.texts(top<Fragment>(home).requireView()))
                // Prepares the second round: the backend answers again, but its product list is
                // empty.
                backend.failing = false
                backend.products.clear()
            }
        }
    }

    @Test
    fun categoriesTabListsTheProductCategoriesAgainAfterATimeOutAndOpensOnesProducts() {
        ShopBackend().use { backend ->
            val home = StartApp.launch(backend) as HomeActivity
            // Set before the tab opens, so the first load of the categories fails and the screen
            // offers to try again.
            backend.failing = true
            views<TextView>(home.mBinding.bottomBar).first { it.text.toString() == "Categories" }.performClick()
            // A function rather than a value, so each call reads the tab's current fragment and
            // its present view.
            val screen = { home.mBinding.homeContainer.getCurrentFragment(1)!!.requireView() }
            StartApp.settle { home.mBinding.homeContainer.getCurrentFragment(1)?.view?.let { app.getString(R.string.page_list_try_again) in StartApp.drawn(it) } == true }

            backend.failing = false
            tap(screen(), app.getString(R.string.page_list_try_again))
            StartApp.settle { "Paint" in StartApp.drawn(screen()) }
            assertEquals(listOf("Tools", "Paint"), StartApp.drawn(screen()))
            tap(screen(), "Paint")
            // Tapping Paint opens ProductListComposeFragment with the category name, its one
            // product and that product's price.
            StartApp.settle { (top<Fragment>(home) as? ProductListComposeFragment)?.let { "Wall paint" in StartApp.texts(it.requireView()) } == true }
            assertEquals(listOf("Paint", "Wall paint", "$30.00"), StartApp.texts(top<Fragment>(home).requireView()))
        }
    }

    @Test
    fun filterListsTheProductsHavingEveryChosenTerm() {
        ShopBackend().use { backend ->
            val home = openCategory(backend)
            tap(top<ProductCategoryFragment>(home).requireView(), "Filter")
            // Waits for the filter screen to resume with four term rows, two terms for each of the
            // two attributes.
            StartApp.settle { (top<Fragment>(home) as? ProductFilterFragment)?.isResumed == true && rows(home).size == 4 }
            assertEquals(listOf("Material: Steel", "Material: Wood", "Colour: Red", "Colour: Blue"), rows(home).map { it.text.toString() })

            // Ticks Material: Steel (row 0) and Colour: Red (row 2).
            rows(home)[0].performClick()
            rows(home)[2].performClick()
            // The screen's single Button applies the ticked terms.
            views<Button>(top<Fragment>(home).requireView()).single().performClick()
            StartApp.settle { "Hammer" in StartApp.texts(top<ProductFilterFragment>(home).binding.composeProducts) }
            // Only Hammer is listed, the one product here with both terms.
            assertEquals(listOf("Hammer", "$12.50"), StartApp.texts(top<ProductFilterFragment>(home).binding.composeProducts))
        }
    }

    @Test
    fun productDetailsOpenTheGalleryKeepTheWishlistAndAddToTheCart() {
        ShopBackend().use { backend ->
            signIn(backend)
            val details = openSaw(backend)
            val home = details.requireActivity() as HomeActivity
            StartApp.settle { views<ImageView>(details.binding.viewPager).isNotEmpty() }
            // Tapping the first pager image opens GalleryFragment, and popping the back stack
            // returns to the details.
            views<ImageView>(details.binding.viewPager).first().performClick()
            StartApp.settle { top<Fragment>(home) is GalleryFragment }
            home.supportFragmentManager.popBackStack()
            // Waits for the details to be back on top with the variation option drawn.
            StartApp.settle { top<Fragment>(home) === details && "Saw - Japanese pull" in StartApp.texts(details.binding.composeAttributes) }
            // A variation shows its image; the cart button opens the cart.
            tap(details.binding.composeAttributes, "Saw - Japanese pull")
            StartApp.settle { views<ImageView>(details.binding.viewPager).firstOrNull()?.contentDescription == "Japanese pull saw" }
            assertEquals("Japanese pull saw", views<ImageView>(details.binding.viewPager).first().contentDescription)
            details.binding.tvCart.performClick()
            StartApp.settle { top<Fragment>(home) is CartListFragment }
            home.supportFragmentManager.popBackStack()
            StartApp.settle { top<Fragment>(home) === details }

            // Wishlist toggle: the first tap stores Saw's id "13" on the user and turns the heart
            // red, and the second tap empties the list again.
            details.binding.ivWishlist.performClick()
            StartApp.settle { details.inWishlist }
            assertEquals(listOf("13"), backend.users[EMAIL]!!["wishlist"])
            assertEquals(R.drawable.ic_heart_red, shadowOf(details.binding.ivWishlist.drawable).createdFromResId)
            details.binding.ivWishlist.performClick()
            StartApp.settle { !details.inWishlist }
            assertEquals(emptyList<String>(), backend.users[EMAIL]!!["wishlist"])

            // Adding to the cart sends one Saw to the backend and shows the bottom bar with its
            // View cart link.
            details.binding.btnAddToCart.performClick()
            StartApp.settle { details.binding.bottomView.root.visibility == View.VISIBLE }
            assertEquals(listOf("Saw" to 1), backend.cart.map { it["name"] to it["quantity"] })
            details.binding.bottomView.tvViewCart.performClick()
            StartApp.settle { top<Fragment>(home) is CartListFragment }
            // The bottom bar hides again once the cart is opened from it.
            assertEquals(View.GONE, details.binding.bottomView.root.visibility)

            // the line added here opens its product from the dashboard's cart section
            home.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // The dashboard is the fragment of tab 0; its mCartLayoutParent holds the cart
            // section's rows and is read afresh on each call.
            val cart = { (home.mBinding.homeContainer.getCurrentFragment(0) as DashboardRepository).mCartLayoutParent }
            StartApp.settle { row(cart(), "Saw") != null }
            row(cart(), "Saw")!!.performClick()
            // Tapping the Saw row brings its details back on top.
            awaitDetails(home, "Saw")
        }
    }

    @Test
    fun relatedProductCardsChangeTheWishlistAndTheCartAndOpenTheirProduct() {
        ShopBackend().use { backend ->
            signIn(backend)
            val details = openSaw(backend)
            // Waits for the related products' list to lay out its first card.
            StartApp.settle { details.binding.rvRelated.childCount > 0 }
            val card = details.binding.rvRelated.getChildAt(0)
            // Presses a clickable Compose node of the card; a negative index counts from the end,
            // so with five clickables -1 is index 4 and -2 is index 3.
            fun press(index: Int) {
                // Looked up on each press, since the card's controls change once its product is in
                // the cart.
                val clicks = nodes(card).filter { SemanticsActions.OnClick in it.config }
                clicks[if (index < 0) clicks.size + index else index].config[SemanticsActions.OnClick].action!!.invoke()
                StartApp.settle { true }
            }
            fun quantity() = backend.cart.map { it["name"] to it["quantity"] }

            // The second clickable toggles the wishlist, so Hammer's id "11" lands on the user.
            press(1)
            StartApp.settle { backend.users[EMAIL]!!["wishlist"] == listOf("11") }
            // The last clickable adds Hammer to the cart, then raises its quantity to 2, which the
            // card shows.
            press(-1)
            StartApp.settle { quantity() == listOf("Hammer" to 1) }
            press(-1)
            StartApp.settle { quantity() == listOf("Hammer" to 2) }
            StartApp.settle { "2" in StartApp.drawn(card) }
            assertTrue("2" in StartApp.drawn(card))
            // The second-to-last clickable lowers the quantity from 2 to 1; from 1, the line
            // leaves the cart.
            press(-2)
            StartApp.settle { quantity() == listOf("Hammer" to 1) }
            press(-2)
            StartApp.settle { quantity().isEmpty() }
            assertEquals(emptyList<Any>(), quantity())

            // The first clickable is the card itself and opens Hammer's details.
            press(0)
            awaitDetails(details.requireActivity() as HomeActivity, "Hammer")
        }
    }

    @Test
    fun reviewWithoutTextIsRefusedAndAWrittenOneShowsInTheProductsReviews() {
        ShopBackend().use { backend ->
            val details = openSaw(backend)
            val home = details.requireActivity() as HomeActivity
            details.binding.tvWriteReview.performClick()
            StartApp.settle { (top<Fragment>(home) as? NewReviewFragment)?.isResumed == true }
            val form = top<NewReviewFragment>(home).requireView()
            // Field 0 takes the reviewer's name; field 1, typed later, takes the review text.
            type(form, 0, "Sami")
            // Taps the fourth empty star (index 3), a rating of 4, as the saved review shows.
            tap(form, "☆", 3)
            // Submitting with no text brings an alert instead of a request, so the backend keeps
            // no review.
            tap(form, app.getString(R.string.review_submit))
            StartApp.settle { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            assertEquals("Please write your review", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertTrue(backend.reviews.isEmpty())

            type(form, 1, "Sharp and light")
            tap(form, app.getString(R.string.review_submit))
            // The second submit waits for both the stored review and the confirming alert.
            StartApp.settle { backend.reviews.isNotEmpty() && ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            assertEquals(listOf("Sami", "Sharp and light", 4), backend.reviews.single().let { listOf(it["reviewer"], it["review"], it["rating"]) })
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Dismissing that alert returns to the product details.
            StartApp.settle { top<Fragment>(home) === details }

            details.binding.tvAllReviews.performClick()
            StartApp.settle { (top<Fragment>(home) as? ReviewsFragment)?.let { "Sharp and light" in StartApp.drawn(it.requireView()) } == true }
            // drop(2) skips the screen's first two texts; then come the reviewer, four filled
            // stars of five and the text.
            assertEquals(listOf("Sami", "★★★★☆", "Sharp and light"), StartApp.texts(top<Fragment>(home).requireView()).drop(2))
        }
    }

    @Test
    fun reviewsShowTheAverageToTwoDecimalsRefreshAndLoadTheirSecondPage() {
        ShopBackend().use { backend ->
            fun review(id: Long, rating: Int) = mutableMapOf<String, Any?>("id" to id, "product_id" to 13L, "reviewer" to "R",
                "review" to "Review $id", "rating" to rating, "status" to "approved")
            // Eleven reviews of Saw (product 13): one rated 2 and ten rated 3, so the average is
            // 32 / 11 = 2.909…, shown as 2.91.
            for (id in 1L..11L) backend.reviews += review(id, if (id == 1L) 2 else 3)
            val details = openSaw(backend)
            val home = details.requireActivity() as HomeActivity
            details.binding.tvAllReviews.performClick()
            val list = { top<ReviewsFragment>(home).requireView() }
            StartApp.settle { (top<Fragment>(home) as? ReviewsFragment)?.let { "Review 11" in StartApp.drawn(it.requireView()) } == true }
            assertEquals("Reviews ★ 2.91 (11)", StartApp.texts(list()).first())
            // A review added on the backend shows only after the refresh action.
            backend.reviews += review(12L, 5)
            tap(list(), app.getString(R.string.reviews_refresh))
            StartApp.settle { "Review 12" in StartApp.drawn(list()) }
            assertEquals("Review 12", StartApp.drawn(list())[4])

            // Two scrolls to the end: Review 3 closes the first page of ten (Review 12 down to
            // Review 3), and Review 1 comes only with the second page.
            for (last in listOf("Review 3", "Review 1")) {
                nodes(list()).single { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 5000f)
                StartApp.settle { last in StartApp.drawn(list()) }
            }
            assertTrue("Review 1" in StartApp.drawn(list()))
        }
    }

    @Test
    fun wishlistFromTheProfileListsTheWishedProductsAndOpensOne() {
        ShopBackend().use { backend ->
            signIn(backend, wishlist = listOf("13", "12"))
            backend.cart += mutableMapOf("id" to 1L, "product_id" to 11L, "name" to "Hammer", "price" to "12.50", "quantity" to 2)
            val home = openProfileEntry(backend, R.string.profile_wishlist)
            // Waits until the wishlist screen's Compose list draws Saw.
            StartApp.settle { (top<Fragment>(home) as? SearchResultsFragment)?.let { "Saw" in StartApp.drawn(it.binding.wishListCompose) } == true }
            val wishlist = top<SearchResultsFragment>(home)
            assertEquals(listOf("Drill", "$89.00", "Saw", "$25.00"), StartApp.drawn(wishlist.binding.wishListCompose))
            tap(wishlist.requireView(), "Saw")
            awaitDetails(home, "Saw")
        }
    }

    @Test
    fun bookmarksFromTheProfileListTheSavedPostsAndTakeOffAndPutBackABookmark() {
        ShopBackend().use { backend ->
            signIn(backend, bookmarks = listOf(102L, 105L))
            val home = openProfileEntry(backend, R.string.profile_bookmarks)
            val list = { top<BookmarkHost>(home).requireView() }
            StartApp.settle { top<Fragment>(home) is BookmarkHost && "Post 5" in StartApp.drawn(list()) }
            assertEquals(listOf("Post 2", "★", "Post 5", "★"), StartApp.drawn(list()))

            // Tapping the first star takes off Post 2's bookmark: its star empties and the stored
            // list keeps only 105.
            tap(list(), "★")
            StartApp.settle { "☆" in StartApp.drawn(list()) }
            assertEquals(listOf("Post 2", "☆", "Post 5", "★"), StartApp.drawn(list()))
            assertEquals(listOf(105L), ApiData.instance.getBookmarkData(app))
            // Putting the bookmark back appends 102 after 105 rather than restoring the old order.
            tap(list(), "☆")
            assertEquals(listOf(105L, 102L), ApiData.instance.getBookmarkData(app))
        }
    }

    /** Signs Ann in as the app keeps a login, on a network that reaches the internet; the backend keeps her lists. */
    private fun signIn(backend: ShopBackend, wishlist: List<String> = emptyList(), bookmarks: List<Long> = emptyList()) {
        // The user's record on the backend, holding the lists the tests read back.
        backend.users[EMAIL] = mutableMapOf("id" to 5L, "email" to EMAIL, "wishlist" to wishlist, "bookmarks" to bookmarks)
        // The backend maps token t-1 to the user; the stored login below carries that token as a
        // Bearer token.
        backend.tokens["t-1"] = EMAIL
        // commit() writes synchronously, so the login is stored before the shop starts.
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putBoolean("isLoggedIn", true)
            .putString("login_data", """{"token_type":"Bearer","access_token":"t-1"}""").commit()
        // Robolectric's shadow ConnectivityManager reports the capabilities set here for the
        // active network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Starts the shop signed in, opens the profile tab once the profile is synced and taps its entry [label]. */
    private fun openProfileEntry(backend: ShopBackend, label: Int): HomeActivity {
        val home = StartApp.launch(backend) as HomeActivity
        // Waits for the profile to be stored in ApiData before the tab opens.
        StartApp.settle { ApiData.instance.getUserProfileData(app) != null }
        views<TextView>(home.mBinding.bottomBar).first { it.text.toString() == "Profile" }.performClick()
        // Tab 3 holds ProfileFragment, whose entries are Compose nodes under binding.composeView.
        StartApp.settle { (home.mBinding.homeContainer.getCurrentFragment(3) as? ProfileFragment)?.isResumed == true }
        tap((home.mBinding.homeContainer.getCurrentFragment(3) as ProfileFragment).binding.composeView, app.getString(label))
        return home
    }

    /** Opens the details of "Saw" from category "Tools". */
    private fun openSaw(backend: ShopBackend): ProductDetailsFragment {
        val home = openCategory(backend)
        tap(top<ProductCategoryFragment>(home).requireView(), "Saw")
        return awaitDetails(home, "Saw")
    }

    /** Starts the shop and taps category "Tools" (id 5, no child categories) among the dashboard's product categories. */
    private fun openCategory(backend: ShopBackend): HomeActivity {
        val home = StartApp.launch(backend) as HomeActivity
        // The dashboard is ready once the Tools row's iv_value is shown.
        StartApp.settle { row(home.window.decorView, "Tools")?.findViewById<View>(R.id.iv_value)?.isShown == true }
        row(home.window.decorView, "Tools")!!.performClick()
        // as? is used because the category screen may not be on top yet; Hammer being drawn means
        // the list has loaded.
        StartApp.settle { (home.supportFragmentManager.fragments.last() as? ProductCategoryFragment)
            ?.let { it.isResumed && "Hammer" in StartApp.drawn(it.requireView()) } == true }
        return home
    }

    /** The dashboard row under [root] that shows [text]. */
    private fun row(root: View, text: String): View? = all(root).firstOrNull { it.id == R.id.rl_value && text in StartApp.texts(it) }

    private fun awaitDetails(home: HomeActivity, name: String): ProductDetailsFragment {
        // Waits until ProductDetailsFragment is on top, resumed and showing name.
        StartApp.settle { (home.supportFragmentManager.fragments.last() as? ProductDetailsFragment)
            ?.let { it.isResumed && it.binding.tvName.text.toString() == name } == true }
        val details = top<ProductDetailsFragment>(home)
        assertEquals(name, details.binding.tvName.text.toString())
        return details
    }

    /**
     * The last fragment of the support manager; a wrong type throws ClassCastException, which is
     * why settle conditions use as? instead.
     */
    private inline fun <reified F : Fragment> top(home: HomeActivity): F = home.supportFragmentManager.fragments.last() as F

    /**
     * The CheckedTextViews under the top fragment, which are the filter's term rows, in view
     * order.
     */
    private fun rows(home: HomeActivity): List<CheckedTextView> = views(top<Fragment>(home).requireView())

    private inline fun <reified V : View> views(root: View): List<V> = all(root).filterIsInstance<V>()

    /**
     * Walks pre-order, depth first: a parent comes before its children, and children come in index
     * order.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Taps the [index]th clickable Compose node under [root] whose texts include [text], as a finger would. */
    private fun tap(root: View, text: String, index: Int = 0) {
        // Counts only clickable nodes whose Text list holds exactly text; [index] throws when
        // fewer match.
        val node = nodes(root).filter { SemanticsActions.OnClick in it.config &&
            it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == text } }[index]
        node.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle { true }
    }

    /** Types [text] into the [index]th text field under [root]. */
    private fun type(root: View, index: Int, text: String) {
        // Text fields are counted in tree order, so index 0 is the first field under root.
        nodes(root).filter { SemanticsActions.SetText in it.config }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        StartApp.settle { true }
    }

    /**
     * ComposeViews without a child have no composition yet and are skipped; the child's
     * RootForTest gives the merged semantics tree.
     */
    private fun nodes(root: View): List<SemanticsNode> = views<ComposeView>(root).filter { it.childCount > 0 }.flatMap {
        all((it.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode)
    }

    /**
     * The same pre-order walk as for views, over semantics children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
