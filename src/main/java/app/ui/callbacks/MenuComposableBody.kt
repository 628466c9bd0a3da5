// No code reads the LambdaHolder field that wraps this body, so it is left empty.
package app.ui.callbacks

import androidx.compose.runtime.Composer

/** Composable bodies that the LambdaHolder singletons wrap (arguments: composer, flags). */
object MenuComposableBody {
    @JvmField
    val menuBody: (Composer, Int) -> Unit = { _, _ -> }
}
