package app.ui.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Row body of a lazy list with one row per element of [items]. */
class ListItemsComposable(
    private val items: List<Any>,
    private val fragment: ActivityFragment
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        TODO("area: catalogue")
    }
}
