package com.diystoreiq.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.RuntimeEnvironment
import com.diystoreiq.stubs.ShopBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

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
            val screen = launch(backend)
            println("Screen texts:")
            texts(screen).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/screen.png")
        }
    }

    companion object {
        /** Starts the launcher Activity against [backend] and returns its window once settled. */
        fun launch(backend: ShopBackend): View {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("base_url", backend.baseUrl).commit()
            val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(intent.component!!.className) as Class<android.app.Activity>
            val activity = Robolectric.buildActivity(launcher, intent).setup().get()
            ShadowLooper.idleMainLooper()
            return activity.window.decorView
        }

        /** The texts on screen: those of TextViews and of Compose nodes. */
        fun texts(view: View): List<String> = when (view) {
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
