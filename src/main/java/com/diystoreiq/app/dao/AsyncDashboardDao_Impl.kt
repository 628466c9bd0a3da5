/*
 * Carries out AsyncDashboardDao by passing Room's performSuspending the database, a read-only
 * flag, a transaction flag and a callback object; the statement work that runs on the connection
 * sits in the companion functions. Writes go through one INSERT OR REPLACE adapter, and reads map
 * each result row back into an AsyncDashboardEntity by looking up column indexes by name.
 */
package com.diystoreiq.app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.handlers.MiscCallbackLambdas
import app.ui.callbacks.MappingFunction
import com.diystoreiq.app.entity.AsyncDashboardEntity
import kotlin.reflect.KClass

/** Room's implementation of [AsyncDashboardDao], written as its generator would. */
class AsyncDashboardDao_Impl(private val __db: RoomDatabase) : AsyncDashboardDao {

    private val __insertAdapterOfAsyncDashboardEntity = object : EntityInsertAdapter<AsyncDashboardEntity>() {
        // Column order here fixes the bind indexes 1 to 6 used in bind below.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `async_dashboard` (`item_type`,`enable`,`label`,`position`,`style`,`value`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AsyncDashboardEntity) {
            statement.bindText(1, entity.item_type)
            // enable is an Int stored as an SQLite integer and read back with getLong().toInt().
            statement.bindLong(2, entity.enable.toLong())
            statement.bindText(3, entity.label)
            statement.bindText(4, entity.position)
            statement.bindText(5, entity.style)
            val value = entity.value
            // A null value is bound as SQL NULL, which getAll turns back into null.
            if (value == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, value)
            }
        }
    }

    override suspend fun insertList(list: List<AsyncDashboardEntity>) {
        // Writable and inside a transaction, so a list is inserted all or nothing.
        performSuspending(__db, false, true, MiscCallbackLambdas(24, this, list))
    }

    /**
     * Read-only and outside a transaction, since a single SELECT needs none.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<AsyncDashboardEntity> =
        performSuspending(__db, true, false, MappingFunction(15)) as List<AsyncDashboardEntity>

    companion object {
        /** The transaction body of [insertList]. */
        @JvmStatic
        fun insertList(dao: AsyncDashboardDao_Impl, list: List<*>, connection: SQLiteConnection): Any? {
            // The list arrives untyped; each element is taken to be an AsyncDashboardEntity.
            @Suppress("UNCHECKED_CAST")
            dao.__insertAdapterOfAsyncDashboardEntity.insert(connection, list as List<AsyncDashboardEntity>)
            return Unit
        }

        /** The query body of [getAll]. */
        @JvmStatic
        fun runOnConnection(connection: SQLiteConnection): Any? {
            val statement = connection.prepare("SELECT * FROM async_dashboard")
            try {
                // Each lookup throws when the column is missing, which happens when the table's
                // shape differs from the entity.
                val itemTypeIndex = getColumnIndexOrThrow(statement, "item_type")
                val enableIndex = getColumnIndexOrThrow(statement, "enable")
                val labelIndex = getColumnIndexOrThrow(statement, "label")
                val positionIndex = getColumnIndexOrThrow(statement, "position")
                val styleIndex = getColumnIndexOrThrow(statement, "style")
                val valueIndex = getColumnIndexOrThrow(statement, "value")
                val result = mutableListOf<AsyncDashboardEntity>()
                // step returns false after the last row, so an empty table yields an empty list; a
                // row with enable 1 and value NULL becomes an entity holding 1 and null.
                while (statement.step()) {
                    result.add(
                        AsyncDashboardEntity(
                            statement.getText(itemTypeIndex),
                            statement.getLong(enableIndex).toInt(),
                            statement.getText(labelIndex),
                            statement.getText(positionIndex),
                            statement.getText(styleIndex),
                            if (statement.isNull(valueIndex)) null else statement.getText(valueIndex),
                        )
                    )
                }
                return result
            } finally {
                // Runs even when a lookup or read throws, so the prepared statement is always
                // released.
                statement.close()
            }
        }

        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
