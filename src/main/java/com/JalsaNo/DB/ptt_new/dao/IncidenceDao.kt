package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity

@Dao
interface IncidenceDao : BaseDao<IncidencesEntity> {

    @Query("select * from Incidences where shiftId = :shiftId order by isDefault desc, id")
    fun getIncidencesOfShiftLive(shiftId: Long): LiveData<List<IncidencesEntity>>

    @Query("delete from Incidences where shiftId = :shiftId")
    suspend fun deleteIncidencesOfShift(shiftId: Long)
}
