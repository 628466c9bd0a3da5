package app.ui.callbacks

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

/** Item body of the home placeholder grid; every cell of the grid gets the same [id]. */
class GridItemContent(private val id: Long) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        TODO("area: home")
    }
}
