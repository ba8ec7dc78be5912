package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.JalsaNo.DB.ptt_new.entity.LWReportDataEntity
import com.JalsaNo.DB.ptt_new.entity.LWReportEntity

@Dao
interface LWReportDao : BaseDao<LWReportEntity> {

    /** Returns the id of the stored row, new or updated. */
    @Transaction
    suspend fun insertOrUpdate(report: LWReportEntity): Long =
        upsert(report).let { if (it == -1L) report.id else it }

    /** Stores the report, then its data rows under it. Returns the report id. */
    @Transaction
    suspend fun insertWithData(report: LWReportEntity, data: List<LWReportDataEntity>): Long {
        val id = insertOrUpdate(report)
        report.id = id
        data.forEach { it.reportId = id }
        insertData(data)
        return id
    }

    @Upsert
    suspend fun insertData(data: List<LWReportDataEntity>)

    @Query("select * from LWReport where id = :id")
    suspend fun getById(id: Long): LWReportEntity

    /** The latest lone-worker report. */
    @Query("select * from LWReport order by id desc limit 1")
    fun getAll(): LiveData<LWReportEntity>
}
