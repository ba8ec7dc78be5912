package com.JalsaNo.DB.ptt_new.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.JalsaNo.DB.ptt_new.entity.CheckListEntity

@Dao
interface CheckListDao : BaseDao<CheckListEntity> {

    /** Returns the id of the stored row, new or updated. */
    @Transaction
    suspend fun insertOrUpdate(checkList: CheckListEntity): Long =
        upsert(checkList).let { if (it == -1L) checkList.id else it }

    @Query("select * from CheckList where id = :id")
    suspend fun getById(id: Long): CheckListEntity?
}
