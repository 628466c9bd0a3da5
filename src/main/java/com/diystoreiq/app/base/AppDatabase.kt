/*
 * Declares the Room database behind the content cache: thirteen entity tables at schema version 2,
 * reached through two DAOs. Callers go through getInstance, which builds one database on the first
 * call and returns it afterwards; Room then instantiates AppDatabase_Impl, which hands out the
 * DAOs and opens the file.
 */
package com.diystoreiq.app.base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.diystoreiq.app.dao.AsyncDashboardDao
import com.diystoreiq.app.dao.CommonDao
import com.diystoreiq.app.entity.AllBlogCategoryEntity
import com.diystoreiq.app.entity.AsyncDashboardEntity
import com.diystoreiq.app.entity.BlogCategoryEntity
import com.diystoreiq.app.entity.CategoryEntity
import com.diystoreiq.app.entity.CustomPostDetailsEntity
import com.diystoreiq.app.entity.CustomPostEntity
import com.diystoreiq.app.entity.MainTaxonomyEntity
import com.diystoreiq.app.entity.PageDetailsEntity
import com.diystoreiq.app.entity.PagesEntity
import com.diystoreiq.app.entity.PostDetailsEntity
import com.diystoreiq.app.entity.PostListEntity
import com.diystoreiq.app.entity.PrimaryMenuEntity
import com.diystoreiq.app.entity.SecondaryMenuEntity

/**
 * The local cache of the site's content. No annotation processor runs in this build:
 * [AppDatabase_Impl] is written by hand, and its schema is app.database.AppDatabaseOpenDelegate.
 */
@Database(
    entities = [
        PagesEntity::class,
        PageDetailsEntity::class,
        CategoryEntity::class,
        BlogCategoryEntity::class,
        CustomPostEntity::class,
        AllBlogCategoryEntity::class,
        AsyncDashboardEntity::class,
        PostDetailsEntity::class,
        PostListEntity::class,
        MainTaxonomyEntity::class,
        CustomPostDetailsEntity::class,
        PrimaryMenuEntity::class,
        SecondaryMenuEntity::class,
    ],
    version = 2,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun asyncDashboardDao(): AsyncDashboardDao

    abstract fun commonDao(): CommonDao

    companion object {
        /**
         * The database file name; a different name would open a separate, empty file.
         */
        private const val DATABASE_NAME = "app_database"

        /**
         * Volatile so a thread that reads it outside the lock sees the finished instance; the
         * second null check inside synchronized stops two racing threads from each building one.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /** The app's one database, built on first use; Room finds [AppDatabase_Impl] by name. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The application context is kept, never the caller's, so the singleton holds no
                // activity alive.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
