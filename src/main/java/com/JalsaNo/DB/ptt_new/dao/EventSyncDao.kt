package com.JalsaNo.DB.ptt_new.dao

import androidx.room.Dao
import androidx.room.Query

import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.DB.ptt_new.entity.WorkInfoStates

@Dao
interface EventSyncDao : BaseDao<EventSyncEntity> {

    /** The latest event of this type for the local row. */
    @Query("select * from EventSync where localId = :localId and type = :type order by id desc limit 1")
    suspend fun getEventByLocalID(localId: Long, type: UserEventsType): EventSyncEntity?

    @Query("select * from EventSync where shiftId = :shiftId order by id")
    suspend fun getAllEvents(shiftId: Long): List<EventSyncEntity>

    @Query("select * from EventSync where workInfoState = :state order by id")
    suspend fun getEventsByState(state: WorkInfoStates): List<EventSyncEntity>
}
