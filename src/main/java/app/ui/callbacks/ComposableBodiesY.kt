// wishlistBody and searchBody are reached by nothing (LambdaHolderH's getters have no callers): empty bodies.
package app.ui.callbacks

import androidx.compose.runtime.Composer

/** Composable bodies that the LambdaHolder singletons wrap (arguments: composer, flags). */
object ComposableBodiesY {
    @JvmField
    val headerBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val buttonBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val labelBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val iconBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val dividerBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val textBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val cardBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val rowBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val sheetBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val footerBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val badgeBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val chipBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val bannerBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val titleBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val subtitleBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val emptyBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val itemBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val footerItemBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val loadingBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val emptyStateBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val errorBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val retryBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: home") }

    @JvmField
    val cartBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: checkout") }

    @JvmField
    val addressBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: checkout") }

    @JvmField
    val wishlistBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val orderBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: checkout") }

    @JvmField
    val profileBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: account") }

    @JvmField
    val searchBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val settingsBody: (Composer, Int) -> Unit = { _, _ -> TODO("area: account") }
}
