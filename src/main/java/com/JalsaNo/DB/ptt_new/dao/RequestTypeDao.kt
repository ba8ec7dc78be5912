package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.JalsaNo.DB.ptt_new.entity.RequestTypeEntity

@Dao
interface RequestTypeDao : BaseDao<RequestTypeEntity> {

    @Query("select * from RequestType where isDeleted = 0 order by name")
    fun getDataOfRequestTypeLive(): LiveData<List<RequestTypeEntity>>

    @Query("select count(*) from RequestType")
    suspend fun getAllRequestTypeCount(): Int

    @Query("delete from RequestType")
    suspend fun deleteAllRequestType()
}
