package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity

@Dao
interface RequestDataDao : BaseDao<RequestDataEntity> {

    /** Returns the id of the stored row, new or updated. */
    @Transaction
    suspend fun insertOrUpdate(data: RequestDataEntity): Long =
        upsert(data).let { if (it == -1L) data.id else it }

    @Query("select * from RequestData where requestId = :requestId order by id")
    suspend fun getRequestData(requestId: Long): List<RequestDataEntity>

    @Query("select * from RequestData where requestId = :requestId order by id")
    fun getDataOfRequestReportLive(requestId: Long): LiveData<List<RequestDataEntity>>

    @Query("select * from RequestData where id = :id")
    suspend fun getRequestDataEntity(id: Long): RequestDataEntity

    @Query("select * from RequestData where serverId = :mediaId order by id desc limit 1")
    suspend fun getRequestDataFromMediaId(mediaId: String): RequestDataEntity?
}
