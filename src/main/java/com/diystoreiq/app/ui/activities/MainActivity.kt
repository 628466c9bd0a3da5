package com.diystoreiq.app.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.handlers.LanguageOverlayCallback
import app.premium.TaskRunnable
import app.ui.callbacks.SplashFragment
import com.diystoreiq.app.base.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * The activity that hosts the language overlay and the all-apps button; the launcher is one. Its
 * data handler applies the chosen language (locale and layout direction) as it starts.
 */
open class MainActivity : BaseActivity() {

    /** The all-apps button. */
    lateinit var allAps: View

    /** The full-screen overlay shown while the language changes. */
    lateinit var progressOverlay: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                val language = chosenLanguage(this@MainActivity)
                if (f is SplashFragment && language != null) TaskRunnable(10, f, languageRef(language)).run()
            }
        }, false)
    }

    /** Opens the all-apps list. */
    fun openAllApps() {
        startActivity(Intent(this, AuthActivity::class.java))
    }

    /** Covers the screen while the app switches to [languageCode], then calls [onComplete]. */
    fun showFullScreenOverlay(languageCode: String, onComplete: LanguageOverlayCallback) {
        progressOverlay = FrameLayout(this).apply {
            setBackgroundColor(0x99FFFFFF.toInt())
            isClickable = true
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        addContentView(progressOverlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        chooseLanguage(this, languageCode)
        supportFragmentManager.fragments.filterIsInstance<SplashFragment>()
            .forEach { TaskRunnable(10, it, languageRef(languageCode)).run() }
        window.decorView.post {
            progressOverlay.visibility = View.GONE
            onComplete()
        }
    }

    companion object {
        private const val LANGUAGE = "app_language"

        /** The language code the user chose, kept in the app's preferences; null for none. */
        fun chosenLanguage(context: Context): String? =
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(LANGUAGE, null)

        fun chooseLanguage(context: Context, languageCode: String) {
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString(LANGUAGE, languageCode).commit()
        }

        private fun languageRef(languageCode: String) = Ref.ObjectRef<String>().apply { element = languageCode }
    }
}
