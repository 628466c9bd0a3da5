package app.ui.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Item body of the home placeholder grid; every cell of the grid gets the same [id], the packed
 * value of the cell's [Color].
 */
class GridItemContent(private val id: Long) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    private val cell: @Composable () -> Unit = {
        Box(
            Modifier.padding(8.dp).fillMaxWidth().height(120.dp)
                .background(Color(id.toULong()), RoundedCornerShape(8.dp))
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        (cell as (Composer, Int) -> Unit)(composer, 0)
    }
}
