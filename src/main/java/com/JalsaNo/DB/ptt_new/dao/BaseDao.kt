package com.JalsaNo.DB.ptt_new.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import androidx.room.Upsert

/**
 * Writes shared by the DAOs. insertOrUpdate updates a stored row in place instead of replacing it,
 * so the rows that point at it through a cascading foreign key are kept; upsert returns -1 when it
 * updated.
 */
interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<T>): List<Long>

    @Upsert
    suspend fun upsert(item: T): Long

    @Upsert
    suspend fun insertOrUpdate(items: List<T>)

    @Update
    suspend fun update(item: T): Int

    @Update
    suspend fun update(items: List<T>): Int

    @Delete
    suspend fun delete(item: T): Int

    @Delete
    suspend fun delete(items: List<T>): Int
}
