package app.ui.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Row body of a lazy list with one row per element of [items]. */
class ListItemsComposable(
    private val items: List<Any>,
    private val fragment: ActivityFragment
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    private val row = composableLambdaInstance(-1838948897, true, @Composable { index: Int ->
        fragment.ItemContent(index, 1f, items.size)
    })

    /** Draws row [index] through the fragment's [ActivityFragment.ItemContent]. */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        row.invoke(index, composer, 0)
    }
}
