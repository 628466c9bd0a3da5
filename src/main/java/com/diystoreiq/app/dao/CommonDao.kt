/*
 * Declares access to the page_details table: replace-insert, lookup by page_id and delete-all,
 * carried out by CommonDao_Impl.
 */
package com.diystoreiq.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.diystoreiq.app.entity.PageDetailsEntity

/** The cached content other than the dashboard. */
@Dao
interface CommonDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPageDetails(entity: PageDetailsEntity)

    /**
     * Returns null when no row matches; with several matches only the first is returned.
     */
    @Query("SELECT * FROM page_details WHERE page_id = ?")
    suspend fun getPageDetails(pageId: String): PageDetailsEntity?

    @Query("DELETE FROM page_details")
    suspend fun deleteAllPageDetails()
}
