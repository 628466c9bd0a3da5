// Nothing reaches this row body (nothing runs UiActionHandler 19): it stays empty.
package app.ui.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems

/** Row body of a lazy list with one row per loaded item of [items]. */
class PagingItemsComposable(
    private val fragment: ActivityFragment,
    private val items: LazyPagingItems<Any>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
    }
}
