/*
 * Checks the splash activity's start-up load against the ShopBackend stub. On success, the default
 * and settings data are stored and HomeActivity starts. On failure, an error screen is shown whose
 * pull-to-refresh retries the load. Recreating the splash on rotation must not add a second
 * loader. The companion's pull fires a SwipeRefreshLayout's refresh listener directly, and
 * NetworkTest uses it too.
 */
package com.diystoreiq.app

import android.content.Context
import android.content.res.Configuration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.callbacks.SplashFragment
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.AnimationActivity
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun splashLoadsTheDataAndOpensTheShop() {
        ShopBackend().use { backend ->
            backend.defaultData["currency_symbol"] = "IQD"
            backend.settings["currency"] = "IQD"
            assertTrue(StartApp.launch(backend) is HomeActivity)
            assertEquals("IQD", ApiData.instance.getDefaultData(app).currency_symbol)
            assertEquals("IQD", ApiData.instance.getSettingsData(app).single { it.id == "currency" }.value)
        }
    }

    @Test
    fun failedLoadShowsTheErrorScreen() {
        ShopBackend().use { backend ->
            backend.failing = true
            // With the backend failing, the splash shows the something_went_wrong text and starts
            // no other activity.
            val texts = StartApp.texts(StartApp.launch(backend).window.decorView)
            assertTrue(texts.toString(), app.getString(R.string.something_went_wrong) in texts)
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun pullToRefreshRetries() {
        ShopBackend().use { backend ->
            backend.failing = true
            val splash = StartApp.launch(backend) as AnimationActivity
            val refresh = splash.errorScreen.binding.swipeRefresh
            pull(refresh)
            StartApp.settle { !refresh.isRefreshing }
            assertTrue(splash.errorScreen.isAdded)

            backend.failing = false
            pull(refresh)
            StartApp.settle { splash.isFinishing }
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertEquals("$", ApiData.instance.getDefaultData(app).currency_symbol)
        }
    }

    @Test
    fun turningTheSplashKeepsOneLoader() {
        ShopBackend().use { backend ->
            app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("base_url", backend.baseUrl).commit()
            val splash = Robolectric.buildActivity(AnimationActivity::class.java).setup()
            // A landscape configuration change recreates the activity; exactly one SplashFragment
            // must be left afterwards.
            splash.configurationChange(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
            assertEquals(1, splash.get().supportFragmentManager.fragments.count { it is SplashFragment })
            StartApp.settle { splash.get().isFinishing }
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    companion object {
        /** Refreshes as the user's pull does: the spinner shows and the layout's listener runs. */
        fun pull(layout: SwipeRefreshLayout) {
            // The spinner is shown first, as a real pull does before calling the listener.
            layout.isRefreshing = true
            // mListener is private in SwipeRefreshLayout, so it is read by reflection, and this
            // helper depends on that field name.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
    }
}
