package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity

@Dao
interface BreakTimeDao : BaseDao<BreakTimeEntity> {

    @Query("select * from BreakTime where id = :id")
    suspend fun getById(id: Long): BreakTimeEntity?

    /** The running break of the shift (no end time yet), if any. */
    @Query("select * from BreakTime where shiftId = :shiftId and endTime = 0 order by id desc limit 1")
    fun getCurrentBreakLiveData(shiftId: Long): LiveData<BreakTimeEntity?>

    /** Total length of the finished breaks of the shift; null when there is none. */
    @Query("select sum(endTime - startTime) from BreakTime where shiftId = :shiftId and endTime > 0")
    fun getTotalBreakTimeLiveData(shiftId: Long): LiveData<Long?>

    /** Breaks taken in the shift, with the planned times of their start and end missions. */
    @Query(
        "select b.shiftId as shiftId, b.startMissionId as startMissionId, b.endMissionId as endMissionId, " +
                "case when b.endTime > 0 then b.endTime - b.startTime else 0 end as currentBreakTimeMs, " +
                "b.startTime as startTime, b.endTime as endTime, s.RequiredStartTime as requiredStartTime, " +
                "e.RequiredStartTime as requiredEndTime, e.RequiredDuration as requiredDuration, e.category as category " +
                "from BreakTime b left join Mission s on s.id = b.startMissionId " +
                "left join Mission e on e.id = b.endMissionId where b.shiftId = :shiftId order by b.startTime"
    )
    suspend fun getBreaksInfo(shiftId: Long): List<BreakInfo>

    /** As getBreaksInfo, for breaks planned as one mission. */
    @Query(
        "select b.shiftId as shiftId, b.startMissionId as startMissionId, b.endMissionId as endMissionId, " +
                "case when b.endTime > 0 then b.endTime - b.startTime else 0 end as currentBreakTimeMs, " +
                "b.startTime as startTime, b.endTime as endTime, s.RequiredStartTime as requiredStartTime, " +
                "null as requiredEndTime, s.RequiredDuration as requiredDuration, s.category as category " +
                "from BreakTime b left join Mission s on s.id = b.startMissionId " +
                "where b.shiftId = :shiftId order by b.startTime"
    )
    suspend fun getBreaksInfoNew(shiftId: Long): List<BreakInfo>
}
