package com.diystoreiq.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.RuntimeEnvironment
import com.diystoreiq.app.ui.activities.AnimationActivity
import com.diystoreiq.stubs.ShopBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The host's part of starting the app (README, "Start"): the shop backend stand-in on this
 * machine, the app's base-URL setting pointed at it, the manifest's launcher started as Android
 * starts it, then the screen's texts printed and the window saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        ShopBackend().use { backend ->
            val activity = launch(backend)
            // the home screen's first tab (the dashboard) shows once its sections have loaded
            settle { activity.findViewById<View>(R.id.home_container)?.let { drawn(it).any(String::isNotBlank) } != false }
            val screen = activity.window.decorView
            println("Screen: ${activity.javaClass.simpleName}; texts:")
            drawn(screen).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/screen.png")
        }
    }

    companion object {
        /**
         * Starts the launcher Activity against [backend] and returns the screen it leads to (the
         * launcher itself when it stays, e.g. on its error screen) once settled.
         */
        fun launch(backend: ShopBackend): Activity {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("base_url", backend.baseUrl).commit()
            val launcher = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            settle { launcher.isFinishing || launcher is AnimationActivity && launcher.errorScreen.isResumed }
            val next = shadowOf(app).nextStartedActivity ?: return launcher
            return start(next)
        }

        /**
         * Creates, starts and resumes the Activity [intent] names, as Android would. Frames are
         * drawn as the clock advances, so a spinner does not keep the main looper busy.
         */
        fun start(intent: Intent): Activity {
            ShadowChoreographer.setPaused(true)
            reviveCompose()
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        }

        /**
         * Compose keeps one main-thread UI dispatcher for the whole JVM; between tests Robolectric
         * empties the main queue and the Choreographer's callbacks, dropping the dispatch and the
         * frame the dispatcher waits for. Once a test (one Application each), it is pointed, with its
         * frame clock, at the current Choreographer and its pending work posted again, or
         * recomposition would wait for frames that never come.
         */
        private var revived: Any? = null

        private fun reviveCompose() {
            if (revived === RuntimeEnvironment.getApplication()) return
            revived = RuntimeEnvironment.getApplication()
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val type = AndroidUiDispatcher::class.java
            for (holder in listOf(dispatcher, dispatcher.frameClock)) holder.javaClass.getDeclaredField("choreographer").apply { isAccessible = true }.set(holder, Choreographer.getInstance())
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }

        /** Runs the main looper, while the backend answers, until [done] (20 s at most). */
        fun settle(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            ShadowLooper.idleMainLooper()
        }

        /**
         * The texts on screen once the window is drawn: a Compose list lays out rows that arrive
         * later while it is drawn, which Robolectric does not do by itself.
         */
        fun drawn(view: View): List<String> {
            val root = view.rootView
            if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            return texts(view)
        }

        /** [view] and every view under it. */
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        /** Taps the shown menu entry [label] under [root] (e.g. the home screen's bars), as the user does. */
        fun tapMenu(root: View, label: String) {
            views(root).first { it is TextView && it.text.toString() == label && it.isShown }.performClick()
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        }

        /** The texts on screen: those of shown TextViews and of Compose nodes. */
        fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
            is TextView -> listOf(view.text.toString())
            is ComposeView -> if (view.childCount == 0) emptyList()
                else semantics((view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun semantics(node: SemanticsNode): List<String> =
            (node.config.getOrElse(SemanticsProperties.Text) { emptyList() }).map { it.text } +
                node.children.flatMap { semantics(it) }
    }
}
