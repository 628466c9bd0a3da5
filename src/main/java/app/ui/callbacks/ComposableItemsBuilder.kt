/*
 * Supplies the per-row body for the My Orders lazy list while orders load. Each call bumps the
 * caller's shared Ref counter and draws one fixed placeholder, ignoring the scope, the row index
 * and the change flags. The placeholder is built once in the companion and wrapped as a single
 * composable lambda instance that every row reuses.
 */
package app.ui.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/** Row body of the My Orders list; [itemIndex] counts the rows drawn. */
class ComposableItemsBuilder(
    private val fragment: MyOrdersFragment,
    private val itemIndex: Ref.IntRef,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /** Draws one grey placeholder row while the orders load. */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The counter belongs to whoever created the Ref, and it grows on every invocation, so
        // recomposing a row counts it again.
        itemIndex.element++
        placeholderRow.invoke(composer, 0)
    }

    private companion object {
        /**
         * Each row is 56 dp tall with 16 dp side and 8 dp vertical padding, so row spacing stays
         * the same however many rows draw.
         */
        val placeholder: @Composable () -> Unit = {
            Box(
                Modifier.fillMaxWidth().padding(16.dp, 8.dp).height(56.dp)
                    .background(Color.LightGray, RoundedCornerShape(8.dp))
            )
        }

        /**
         * Wrapped once with a fixed key and tracking off, so every row shares this instance.
         */
        val placeholderRow = composableLambdaInstance(-1095277463, false, placeholder)
    }
}
