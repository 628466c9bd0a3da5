package com.diystoreiq.app

import com.diystoreiq.stubs.ShopBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun launcherShowsTheSplash() {
        ShopBackend().use { backend ->
            val texts = StartApp.texts(StartApp.launch(backend))
            assertTrue(texts.toString(), "DIY Store IQ" in texts)
        }
    }
}
