/*
 * Carries out CommonDao on page_details by passing Room's performSuspending a read-only flag, a
 * transaction flag and a callback object; the companion functions hold the work done on the
 * connection. Inserts run through one INSERT OR REPLACE adapter, lookups rebuild a
 * PageDetailsEntity from the first matching row, and deletion empties the whole table.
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
import com.diystoreiq.app.entity.PageDetailsEntity
import kotlin.reflect.KClass

/** Room's implementation of [CommonDao], written as its generator would. */
class CommonDao_Impl(private val __db: RoomDatabase) : CommonDao {

    private val __insertAdapterOfPageDetailsEntity = object : EntityInsertAdapter<PageDetailsEntity>() {
        // The column list fixes bind indexes 1 to 8; a row that clashes on a unique key is
        // replaced.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `page_details` (`page_id`,`title`,`status`,`parent_id`,`type`,`slug`,`content`,`link`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PageDetailsEntity) {
            // Every column except parent_id is bound as text, so these entity fields must be
            // non-null strings.
            statement.bindText(1, entity.page_id)
            statement.bindText(2, entity.title)
            statement.bindText(3, entity.status)
            // parent_id is an Int stored as an integer and read back with getLong().toInt().
            statement.bindLong(4, entity.parent_id.toLong())
            statement.bindText(5, entity.type)
            statement.bindText(6, entity.slug)
            statement.bindText(7, entity.content)
            statement.bindText(8, entity.link)
        }
    }

    override suspend fun insertPageDetails(entity: PageDetailsEntity) {
        // Writable and inside a transaction.
        performSuspending(__db, false, true, MiscCallbackLambdas(25, this, entity))
    }

    /**
     * Read-only without a transaction; the callback's result is null when no row matched.
     */
    override suspend fun getPageDetails(pageId: String): PageDetailsEntity? =
        performSuspending(__db, true, false, MiscCallbackLambdas(26, this, pageId)) as PageDetailsEntity?

    override suspend fun deleteAllPageDetails() {
        // Writable and transactional, like insertPageDetails.
        performSuspending(__db, false, true, MappingFunction(16))
    }

    companion object {
        /** The transaction body of [insertPageDetails]. */
        @JvmStatic
        fun insertPageDetails(dao: CommonDao_Impl, entity: PageDetailsEntity, connection: SQLiteConnection): Any? {
            dao.__insertAdapterOfPageDetailsEntity.insert(connection, entity)
            return Unit
        }

        /** The query body of [getPageDetails]. */
        @JvmStatic
        fun runForKey(dao: CommonDao_Impl, key: String, connection: SQLiteConnection): Any? {
            val statement = connection.prepare("SELECT * FROM page_details WHERE page_id = ?")
            try {
                // The page id fills the query's single placeholder, numbered from 1.
                statement.bindText(1, key)
                val pageIdIndex = getColumnIndexOrThrow(statement, "page_id")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val parentIdIndex = getColumnIndexOrThrow(statement, "parent_id")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val slugIndex = getColumnIndexOrThrow(statement, "slug")
                val contentIndex = getColumnIndexOrThrow(statement, "content")
                val linkIndex = getColumnIndexOrThrow(statement, "link")
                // With no matching row the method returns null, so getPageDetails("42") on an
                // empty table gives null; only the first matching row is ever read.
                if (!statement.step()) {
                    return null
                }
                return PageDetailsEntity(
                    statement.getText(pageIdIndex),
                    statement.getText(titleIndex),
                    statement.getText(statusIndex),
                    statement.getLong(parentIdIndex).toInt(),
                    statement.getText(typeIndex),
                    statement.getText(slugIndex),
                    statement.getText(contentIndex),
                    statement.getText(linkIndex),
                )
            } finally {
                // Closed in every case, including the early null return and a thrown lookup.
                statement.close()
            }
        }

        /** The statement body of [deleteAllPageDetails]. */
        @JvmStatic
        fun runOnConnection(connection: SQLiteConnection): Any? {
            val statement = connection.prepare("DELETE FROM page_details")
            try {
                // One step runs the DELETE; the statement yields no rows, so its result is not
                // needed.
                statement.step()
                return Unit
            } finally {
                statement.close()
            }
        }

        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
