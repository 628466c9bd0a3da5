package app.ui.callbacks

import androidx.compose.runtime.Composer

/** Composable bodies that the LambdaHolder singletons wrap (arguments: composer, flags). */
object ComposableBodiesE {
    @JvmField
    val menuBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }
}
