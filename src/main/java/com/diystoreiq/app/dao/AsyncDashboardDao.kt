/*
 * Declares access to the async_dashboard table, which AsyncDashboardDao_Impl carries out.
 */
package com.diystoreiq.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.diystoreiq.app.entity.AsyncDashboardEntity

/** The cached home-dashboard sections. */
@Dao
interface AsyncDashboardDao {
    /**
     * A row whose item_type is already stored replaces the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertList(list: List<AsyncDashboardEntity>)

    @Query("SELECT * FROM async_dashboard")
    suspend fun getAll(): List<AsyncDashboardEntity>
}
