package app.ui.callbacks

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Case 0 fills a lazy grid with six items; the other cases run
 * a database call with the given value.
 */
class GridItemsOrDbCallback(private val id: Long, private val indexx: Int) : (Any?) -> Any? {

    /**
     * Case 0 needs a LazyGridScope and returns Unit. Other codes need a SupportSQLiteDatabase and
     * return the result of the call. Case 0 adds six cells, all drawn by GridItemContent with the
     * same id.
     */
    override fun invoke(p1: Any?): Any? = when (indexx) {
    0 -> {
        (p1 as LazyGridScope).items(
            count = 6,
            itemContent = composableLambdaInstance(1260222865, true, GridItemContent(id)))

        Unit
    }
    // Case 1 calls l, and every other code calls x, both with the same id.
    1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(id, p1 as SupportSQLiteDatabase)
    else -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.x(id, p1 as SupportSQLiteDatabase)
}
}
