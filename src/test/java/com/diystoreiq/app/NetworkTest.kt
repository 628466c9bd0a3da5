/*
 * Checks how the home and splash screens follow connectivity changes, which connection() fakes by
 * calling every network callback registered with the shadow ConnectivityManager. On a loss,
 * HomeActivity adds its networkListener error fragment, hides its root layout and
 * NetworkConnectivityUtils.isConnected turns false. When the network is back, all three are
 * undone. A refresh from the error screen, or a reconnect on the splash, starts the work again.
 */
package com.diystoreiq.app

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import app.util.NetworkConnectivityUtils
import com.diystoreiq.app.ui.activities.AnimationActivity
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lostConnectionShowsTheErrorScreenUntilItIsBack() {
        // Started without a backend; this test only follows the connectivity state.
        val home = StartApp.start(Intent(app, HomeActivity::class.java)) as HomeActivity
        connection(available = false)
        assertTrue(home.networkListener.isAdded)
        assertEquals(View.GONE, home.mBinding.root.visibility)
        assertFalse(NetworkConnectivityUtils.isConnected)

        connection(available = true)
        assertFalse(home.networkListener.isAdded)
        assertEquals(View.VISIBLE, home.mBinding.root.visibility)
        assertTrue(NetworkConnectivityUtils.isConnected)
    }

    @Test
    fun errorScreenShowsAgainOnASecondLossAfterARefresh() {
        ShopBackend().use { backend ->
            app.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("base_url", backend.baseUrl).commit()
            val home = StartApp.start(Intent(app, HomeActivity::class.java)) as HomeActivity
            connection(available = false)
            // A refresh from the error screen removes it even though no reconnect was reported.
            LauncherTest.pull(home.networkListener.binding.swipeRefresh)
            StartApp.settle { !home.networkListener.isAdded }
            assertEquals(View.VISIBLE, home.mBinding.root.visibility)

            // A second loss after that refresh must add the error screen again; the extra 500 ms
            // of looper time lets its transaction run.
            connection(available = false)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            assertTrue(home.networkListener.isAdded)
        }
    }

    @Test
    fun splashLoadsAgainOnceReconnected() {
        ShopBackend().use { backend ->
            backend.failing = true
            val splash = StartApp.launch(backend) as AnimationActivity
            backend.failing = false
            connection(available = false)
            connection(available = true)
            StartApp.settle { splash.isFinishing }
            assertFalse(splash.errorScreen.isAdded)
            assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    /**
     * Tells the app's registered network callbacks that the connection is lost or back, then lets
     * a few frames pass (a layout pass holds back the fragment transactions until it is drawn).
     */
    private fun connection(available: Boolean) {
        // One fake network serves both onLost and onAvailable; newInstance(1) only gives it a net
        // id.
        val network = ShadowNetwork.newInstance(1)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // The callbacks are copied first, so a callback that registers or unregisters while being
        // called cannot disturb the loop.
        shadowOf(manager).networkCallbacks.toList().forEach {
            if (available) it.onAvailable(network) else it.onLost(network)
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
}
