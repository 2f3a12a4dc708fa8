/*
 * Room data access for the publish_draft table of PublishBean drafts: a paged source lists them
 * newest first by time, and suspend calls insert, fetch, update or delete them by id or all at
 * once.
 */
package com.vallaren.cloud.modules.community.room

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean

@Dao
interface PublishDraftDao {

    /**
     * Room invalidates this source when the table changes, so the paged list reloads.
     */
    @Query("SELECT * FROM publish_draft ORDER BY time DESC")
    fun getAllDrafts(): PagingSource<Int, PublishBean>

    @Query("DELETE FROM publish_draft")
    suspend fun deleteAll()

    @Query("DELETE FROM publish_draft WHERE id = :id ")
    suspend fun deleteById(id: Long)

    /**
     * REPLACE overwrites the row whose id already exists; the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(publish: PublishBean): Long

    @Query("SELECT * FROM publish_draft WHERE id = :id ")
    suspend fun getById(id: Long): PublishBean?

    @Update
    suspend fun update(publish: PublishBean)
}
