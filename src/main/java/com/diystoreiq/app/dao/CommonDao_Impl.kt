package com.diystoreiq.app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.diystoreiq.app.entity.PageDetailsEntity
import kotlin.reflect.KClass

/** Room's implementation of [CommonDao], written as its generator would. */
class CommonDao_Impl(private val __db: RoomDatabase) : CommonDao {

    private val __insertAdapterOfPageDetailsEntity = object : EntityInsertAdapter<PageDetailsEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `page_details` (`page_id`,`title`,`status`,`parent_id`,`type`,`slug`,`content`,`link`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PageDetailsEntity) {
            statement.bindText(1, entity.page_id)
            statement.bindText(2, entity.title)
            statement.bindText(3, entity.status)
            statement.bindLong(4, entity.parent_id.toLong())
            statement.bindText(5, entity.type)
            statement.bindText(6, entity.slug)
            statement.bindText(7, entity.content)
            statement.bindText(8, entity.link)
        }
    }

    override suspend fun insertPageDetails(entity: PageDetailsEntity) {
        performSuspending(__db, false, true) { connection -> insertPageDetails(this, entity, connection) }
    }

    companion object {
        /** The transaction body of [insertPageDetails]. */
        @JvmStatic
        fun insertPageDetails(dao: CommonDao_Impl, entity: PageDetailsEntity, connection: SQLiteConnection): Any? {
            dao.__insertAdapterOfPageDetailsEntity.insert(connection, entity)
            return Unit
        }

        /** A query or delete bound to one key. */
        @JvmStatic
        fun runForKey(dao: CommonDao_Impl, key: String, connection: SQLiteConnection): Any? {
            TODO("area: start-up")
        }

        @JvmStatic
        fun runOnConnection(connection: SQLiteConnection): Any? {
            TODO("area: start-up")
        }

        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
