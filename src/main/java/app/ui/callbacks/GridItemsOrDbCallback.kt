package app.ui.callbacks

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composable
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Case 0 fills a lazy grid with six items; the other cases run
 * a database call with the given value.
 */
class GridItemsOrDbCallback(private val id: Long, private val kind: Int) : (Any?) -> Any? {

    /**
     * Case 0 needs a LazyGridScope and returns Unit. Other codes need a SupportSQLiteDatabase and
     * return the result of the call. Case 0 adds six cells, all drawn by GridItemContent with the
     * same id.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
        (p1 as LazyGridScope).items(
            count = 6,
            itemContent = unchecked<@Composable LazyGridItemScope.(Int) -> Unit>(
                composableLambdaInstance(1260222865, true, GridItemContent(id))))

        Unit
    }
    // Case 1 sets the maximum size, and every other code the page size, both to id.
    1 -> (p1 as SupportSQLiteDatabase).setMaximumSize(id)
    else -> (p1 as SupportSQLiteDatabase).run { pageSize = id; null }
}
}

/**
 * [value] as a [T] without Kotlin's function-arity check, which takes a composable lambda for a
 * two-argument function and so refuses it as a four-argument item body.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T
