/*
 * Checks that the application starts with Sentry off, and that currentActivity holds
 * AnimationActivity once it is set up and returns to null once it is destroyed.
 */
package com.diystoreiq.app

import com.diystoreiq.app.ui.activities.AnimationActivity
import io.sentry.Sentry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun startsWithReportingOffAndTracksTheActivityOnScreen() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertFalse(Sentry.isEnabled())
        // setup() first takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(AnimationActivity::class.java).setup()
        assertSame(controller.get(), app.currentActivity)
        controller.destroy()
        assertNull(app.currentActivity)
    }
}
