package com.diystoreiq.app.ui.activities

import android.content.Intent
import android.view.View
import app.handlers.LanguageOverlayCallback
import com.diystoreiq.app.base.BaseActivity

/** The activity that hosts the language overlay and the all-apps button. */
class MainActivity : BaseActivity() {

    /** The all-apps button. */
    lateinit var allAps: View

    /** The full-screen overlay shown while the language changes. */
    lateinit var progressOverlay: View

    /** Opens the all-apps list. */
    fun openAllApps() {
        startActivity(Intent(this, AuthActivity::class.java))
    }

    /** Covers the screen while the app switches to [languageCode], then calls [onComplete]. */
    fun showFullScreenOverlay(languageCode: String, onComplete: LanguageOverlayCallback) {
        TODO("area: account")
    }
}
