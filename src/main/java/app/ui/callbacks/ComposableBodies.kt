// Bodies that nothing reaches (no caller of their LambdaHolder getters) are left empty.
package app.ui.callbacks

import androidx.compose.runtime.Composer

/** Composable bodies that the LambdaHolder singletons wrap (arguments: composer, flags). */
object ComposableBodies {
    @JvmField
    val headerBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val buttonBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val labelBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val iconBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val dividerBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val textBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val cardBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val rowBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val sheetBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val footerBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val badgeBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val chipBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val bannerBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val titleBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val subtitleBody: (Composer, Int) -> Unit = { _, _ -> }

    /**
     * Kept apart from emptyStateBody below; both draw nothing, so swapping one for the other
     * changes no output.
     */
    @JvmField
    val emptyBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val itemBody: (Composer, Int) -> Unit = { _, _ -> }

    /**
     * A separate field from footerBody: two distinct lambda objects, equally empty, so giving one
     * real content leaves the other untouched.
     */
    @JvmField
    val footerItemBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val loadingBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val emptyStateBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val errorBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val retryBody: (Composer, Int) -> Unit = { _, _ -> }

    /**
     * cartBody, addressBody, wishlistBody and orderBody follow the same pattern: invoked with any
     * composer and flags, they add nothing to the composition.
     */
    @JvmField
    val cartBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val addressBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val wishlistBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val orderBody: (Composer, Int) -> Unit = { _, _ -> }

    // account: nothing reaches the profile and settings lambdas of
    // ShippingDetailsComposableSingletons; bodies left empty.
    @JvmField
    val profileBody: (Composer, Int) -> Unit = { _, _ -> }

    @JvmField
    val searchBody: (Composer, Int) -> Unit = { _, _ -> }

    /**
     * Empty like profileBody; giving either real content means keeping the (Composer, Int) shape,
     * since the field type fixes it.
     */
    @JvmField
    val settingsBody: (Composer, Int) -> Unit = { _, _ -> }
}
