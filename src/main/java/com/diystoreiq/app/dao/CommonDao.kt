package com.diystoreiq.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.diystoreiq.app.entity.PageDetailsEntity

/** The cached content other than the dashboard. */
@Dao
interface CommonDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPageDetails(entity: PageDetailsEntity)
}
