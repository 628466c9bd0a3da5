package app.ui.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Ref

/** Row body of the My Orders list; [itemIndex] counts the rows drawn. */
class ComposableItemsBuilder(
    private val fragment: MyOrdersFragment,
    private val itemIndex: Ref.IntRef,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        TODO("area: checkout")
    }
}
