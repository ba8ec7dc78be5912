package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.JalsaNo.DB.ptt_new.entity.DataEntity

@Dao
interface DataDao : BaseDao<DataEntity> {

    /** Returns the id of the stored row, new or updated. */
    @Transaction
    suspend fun insertOrUpdate(data: DataEntity): Long =
        upsert(data).let { if (it == -1L) data.id else it }

    @Query("select * from Data where reportId = :reportId order by id")
    suspend fun getDataOfReport(reportId: Long): List<DataEntity>

    @Query("select * from Data where reportId = :reportId order by id")
    fun getDataOfReportLive(reportId: Long): LiveData<List<DataEntity>>

    @Query("select * from Data where id = :id")
    suspend fun getDataEntity(id: Long): DataEntity

    @Query("select * from Data where reportId in (:reportIds)")
    suspend fun getDataFromReportList(reportIds: List<Long>): List<DataEntity>

    /** Every item that has a file, for the sweep of files nothing refers to. */
    @Query("select * from Data where filePath != '' or compressedFilePath != ''")
    suspend fun getMediaFilePathDataList(): List<DataEntity>
}
