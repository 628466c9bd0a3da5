/*
 * Supplies the concrete database Room creates for AppDatabase: opening and schema work go to
 * AppDatabaseOpenDelegate, each DAO is built once per database on first request, and the TABLES
 * list drives both change tracking and clearing.
 */
package com.diystoreiq.app.base

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.AppDatabaseOpenDelegate
import com.diystoreiq.app.dao.AsyncDashboardDao
import com.diystoreiq.app.dao.AsyncDashboardDao_Impl
import com.diystoreiq.app.dao.CommonDao
import com.diystoreiq.app.dao.CommonDao_Impl
import kotlin.reflect.KClass

/** Room's implementation of [AppDatabase], written as its generator would. */
class AppDatabase_Impl : AppDatabase() {

    /**
     * Kotlin's default lazy is synchronised, so concurrent first calls still share one DAO
     * instance.
     */
    private val _asyncDashboardDao: Lazy<AsyncDashboardDao> = lazy { AsyncDashboardDao_Impl(this) }

    private val _commonDao: Lazy<CommonDao> = lazy { CommonDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // With no shadow tables or views, the tracker watches only the plain names in TABLES.
        return InvalidationTracker(this, shadowTablesMap, viewTables, *TABLES)
    }

    override fun clearAllTables() {
        // false tells Room there are no foreign keys to switch off while every table in TABLES is
        // emptied.
        super.performClear(false, *TABLES)
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
        AsyncDashboardDao::class to AsyncDashboardDao_Impl.getRequiredConverters(),
        CommonDao::class to CommonDao_Impl.getRequiredConverters(),
    )

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    override fun asyncDashboardDao(): AsyncDashboardDao = _asyncDashboardDao.value

    override fun commonDao(): CommonDao = _commonDao.value

    /**
     * Lets the open delegate, which lives outside this class, start the invalidation tracker on a
     * newly opened connection (RoomDatabase's own method is protected).
     */
    fun internalInitInvalidationTracker(connection: Any) {
        // A connection of any other type fails here with ClassCastException.
        internalInitInvalidationTracker(connection as SQLiteConnection)
    }

    private companion object {
        /**
         * Must name each entity's table as AppDatabase declares it; a table left out is neither
         * tracked nor cleared.
         */
        val TABLES = arrayOf(
            "pages", "page_details", "categories", "blog_categories", "custom_post",
            "all_blog_categories", "async_dashboard", "post_details", "posts", "main_taxonomy",
            "custom_post_details", "primary_menu", "secondary_menu",
        )
    }
}
