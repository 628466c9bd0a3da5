package com.diystoreiq.app

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.ui.callbacks.ActivityFragment
import app.ui.callbacks.CartOrderCallback
import app.ui.callbacks.DashboardRepository
import app.ui.callbacks.NewReviewFragment
import app.ui.callbacks.ProductCategoryFragment
import app.ui.callbacks.ProductDetailsFragment
import app.ui.callbacks.ProductFilterFragment
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun dashboardCategoryListsItsProductsInTheStoreOrderAndOpensOne() {
        ShopBackend().use { backend ->
            backend.settings["woocommerce_default_catalog_orderby"] = "price-desc"
            val home = openCategory(backend)
            val list = top<ProductCategoryFragment>(home)
            assertEquals(listOf("Tools", "Filter", "Drill", "$89.00", "Saw", "$25.00", "Hammer", "$12.50"), StartApp.texts(list.requireView()))

            tap(list.requireView(), "Saw")
            val details = awaitDetails(home, "Saw")
            assertEquals("$25.00", details.binding.tvPrice.text.toString())
            assertEquals("Reviews (0)", details.binding.tvCustomerReviews.text.toString())
        }
    }

    @Test
    fun unknownProductTellsTheUser() {
        ShopBackend().use { backend ->
            val home = openCategory(backend)
            backend.products.removeIf { it["name"] == "Saw" }
            tap(top<ProductCategoryFragment>(home).requireView(), "Saw")
            StartApp.settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
            assertEquals("", top<ProductDetailsFragment>(home).binding.tvName.text.toString())
        }
    }

    /** Starts the shop and opens category "Tools" (id 5, no child categories) as the dashboard's category tap does. */
    private fun openCategory(backend: ShopBackend): HomeActivity {
        val home = StartApp.launch(backend) as HomeActivity
        val dashboard = DashboardRepository()
        home.replaceFragment(dashboard, false)
        StartApp.settle { dashboard.isResumed }
        CartOrderCallback(dashboard, 0).invoke("5", "Tools", "3")
        StartApp.settle { (home.supportFragmentManager.fragments.last() as? ProductCategoryFragment)
            ?.let { it.isResumed && "Hammer" in StartApp.texts(it.requireView()) } == true }
        return home
    }

    private fun awaitDetails(home: HomeActivity, name: String): ProductDetailsFragment {
        StartApp.settle { (home.supportFragmentManager.fragments.last() as? ProductDetailsFragment)
            ?.let { it.isResumed && it.binding.tvName.text.toString() == name } == true }
        val details = top<ProductDetailsFragment>(home)
        assertEquals(name, details.binding.tvName.text.toString())
        return details
    }

    private inline fun <reified F : Fragment> top(home: HomeActivity): F = home.supportFragmentManager.fragments.last() as F

    private fun rows(home: HomeActivity): List<CheckedTextView> = views(top<Fragment>(home).requireView())

    private inline fun <reified V : View> views(root: View): List<V> = all(root).filterIsInstance<V>()

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Taps the [index]th clickable Compose node under [root] whose texts include [text], as a finger would. */
    private fun tap(root: View, text: String, index: Int = 0) {
        val node = nodes(root).filter { SemanticsActions.OnClick in it.config &&
            it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { t -> t.text == text } }[index]
        node.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle { true }
    }

    /** Types [text] into the [index]th text field under [root]. */
    private fun type(root: View, index: Int, text: String) {
        nodes(root).filter { SemanticsActions.SetText in it.config }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        StartApp.settle { true }
    }

    private fun nodes(root: View): List<SemanticsNode> = views<ComposeView>(root).filter { it.childCount > 0 }.flatMap {
        all((it.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
