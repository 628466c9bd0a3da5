package app.ui.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems

/** Row body of a lazy list with one row per loaded item of [items], drawn as [ListItemsComposable] draws a list's rows. */
class PagingItemsComposable(
    fragment: ReviewsFragment,
    items: LazyPagingItems<Any>
) : (LazyItemScope, Int, Composer, Int) -> Unit by ListItemsComposable(items.itemSnapshotList, fragment)
