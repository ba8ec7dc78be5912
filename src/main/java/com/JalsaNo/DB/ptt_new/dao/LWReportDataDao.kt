package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.JalsaNo.DB.ptt_new.entity.LWReportDataEntity

@Dao
interface LWReportDataDao : BaseDao<LWReportDataEntity> {

    /** Returns the id of the stored row, new or updated. */
    @Transaction
    suspend fun insertOrUpdate(data: LWReportDataEntity): Long =
        upsert(data).let { if (it == -1L) data.id else it }

    @Query("select * from LWReportData where reportId = :reportId order by id")
    suspend fun getDataOfReport(reportId: Long): List<LWReportDataEntity>

    @Query("select * from LWReportData where reportId = :reportId order by id")
    fun getDataOfReportLive(reportId: Long): LiveData<List<LWReportDataEntity>>

    @Query("select * from LWReportData where id = :id")
    suspend fun getDataEntity(id: Long): LWReportDataEntity
}
