package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus

@Dao
interface MissionDao : BaseDao<MissionEntity> {

    @Query("select * from Mission where id = :id")
    suspend fun getMissionById(id: Long): MissionEntity?

    @Query("select * from Mission where id = :id")
    fun getMissionByIdLive(id: Long): LiveData<MissionEntity?>

    @Query("select * from Mission where ServerId = :serverId order by id desc limit 1")
    suspend fun getMissionByServerId(serverId: String): MissionEntity?

    @Query("select * from Mission where ServerId = :serverId order by id desc limit 1")
    suspend fun getAllMissionByServerId(serverId: String): MissionEntity?

    @Query("select * from Mission where ServerId = :serverId and ShiftId = :shiftId limit 1")
    suspend fun getMissionByServerIdShiftId(serverId: String, shiftId: Long): MissionEntity?

    /** How many missions with this server id are completed. */
    @Query("select count(*) from Mission where ServerId = :serverId and Status = :status")
    suspend fun getCompletedMissionListById(
        serverId: String,
        status: MissionEntityStatus = MissionEntityStatus.COMPLETED
    ): Int

    @Query("select * from Mission where CheckListId = :checkListId limit 1")
    suspend fun getMissionByChecklistId(checkListId: Long): MissionEntity?

    @Query("select * from Mission where ShiftId = :shiftId and Type = :type order by id limit 1")
    suspend fun getMissionByShiftWTypeSync(shiftId: Long, type: MissionActivityType): MissionEntity?

    @Query("select * from Mission where ShiftId = :shiftId and Type = :type order by id limit 1")
    fun getMissionByShiftWTypeLive(shiftId: Long, type: MissionActivityType): LiveData<MissionEntity?>

    @Query(
        "select count(*) as total, coalesce(sum(Status = :completed), 0) as completed " +
                "from Mission where ShiftId = :shiftId and isDeleted = 0 and Type not in (:excluded)"
    )
    suspend fun getMissionCountsByShiftIdSync(
        shiftId: Long,
        completed: MissionEntityStatus = MissionEntityStatus.COMPLETED,
        excluded: List<MissionActivityType> = SHIFT_EVENTS
    ): MissionCounts

    @Query(
        "select count(*) as total, coalesce(sum(Status = :completed), 0) as completed " +
                "from Mission where ShiftId = :shiftId and isDeleted = 0 and Type not in (:excluded)"
    )
    fun getMissionCountsByShiftId(
        shiftId: Long,
        completed: MissionEntityStatus = MissionEntityStatus.COMPLETED,
        excluded: List<MissionActivityType> = SHIFT_EVENTS
    ): LiveData<MissionCounts>

    /** The tasks of a shift (its clock-in/out, shift and break events left out), in their order. */
    @Query(
        "select * from Mission where ShiftId = :shiftId and isDeleted = 0 and Type not in (:excluded) " +
                "order by SerialNumber, RequiredStartTime, id"
    )
    fun getMissionsOfShiftLive(
        shiftId: Long,
        excluded: List<MissionActivityType> = SHIFT_EVENTS
    ): LiveData<List<MissionEntity>>

    @Query("select * from Mission where ShiftId = :shiftId and isDeleted = 0 order by SerialNumber, RequiredStartTime, id")
    suspend fun getAllMissionsOfShift(shiftId: Long): List<MissionEntity>

    @Query("select * from Mission where ShiftId = :shiftId and Type in (:types) and isDeleted = 0 order by id")
    suspend fun getMissionsByShiftWTypes(shiftId: Long, types: List<MissionActivityType>): List<MissionEntity>

    @Query("select * from Mission where ShiftId = :shiftId and Type in (:types) and isDeleted = 0 order by id")
    fun getMissionsByShiftWTypesLive(shiftId: Long, types: List<MissionActivityType>): LiveData<List<MissionEntity>>

    @Query("select * from Mission where ShiftId = :shiftId and Status = :status")
    suspend fun getAllInProgressMissionList(
        shiftId: Long,
        status: MissionEntityStatus = MissionEntityStatus.IN_PROGRESS
    ): List<MissionEntity>

    @Query("select * from Mission where Status = :status")
    suspend fun getInProgressMissions(status: MissionEntityStatus = MissionEntityStatus.IN_PROGRESS): List<MissionEntity>

    /** Planned breaks of a shift (one mission a break), by planned start. */
    @Query("select * from Mission where ShiftId = :shiftId and Type = :type and isDeleted = 0 order by RequiredStartTime, id")
    suspend fun getAllBreaks(shiftId: Long, type: MissionActivityType = MissionActivityType.BREAK): List<MissionEntity>

    @Query("select * from Mission where ShiftId = :shiftId and Type = :type and isDeleted = 0 order by RequiredStartTime, id")
    suspend fun getAllBreaksWithAlertsSync(shiftId: Long, type: MissionActivityType = MissionActivityType.BREAK): List<MissionEntity>

    /** Break start and end missions by planned start, so that they come in start/end pairs. */
    @Query("select * from Mission where ShiftId = :shiftId and Type in (:types) and isDeleted = 0 order by RequiredStartTime, id")
    suspend fun getSortedBreakMissionsByShiftWTypeSync(shiftId: Long, types: List<MissionActivityType>): List<MissionEntity>?

    @Query("select * from Mission where ShiftId = :shiftId and ReminderEventID is not null")
    suspend fun getAllCalendarEvents(shiftId: Long): List<MissionEntity>

    @Query("select * from Mission where ShiftId = :shiftId and isDeleted = 1 and Status != :running")
    suspend fun getDeletedMissions(
        shiftId: Long,
        running: MissionEntityStatus = MissionEntityStatus.IN_PROGRESS
    ): List<MissionEntity>

    /** Tasks of the shift not completed yet. */
    @Query("select count(*) from Mission where ShiftId = :shiftId and isDeleted = 0 and Status != :completed and Type not in (:excluded)")
    suspend fun getPendingMissionCount(
        shiftId: Long,
        completed: MissionEntityStatus = MissionEntityStatus.COMPLETED,
        excluded: List<MissionActivityType> = SHIFT_EVENTS
    ): Int

    @Query(
        "select s.id as shiftId, s.name as shiftName, s.description as shiftDescription, s.startTime as shiftStartTime, " +
                "s.endTime as shiftEndTime, s.clockInTime as clockInTime, s.clockOutTime as clockOutTime, s.userid as userId, " +
                "s.shift_template_id as shiftTemplateId, coalesce(s.serverId, '') as shiftServerId, m.id as missionId, " +
                "m.Status as missionEntityStatus, m.StartTime as missionStartTime, m.EndTime as missionEndTime, " +
                "m.BreakDuration as missionBreakDuration, m.ServerId as missionServerId, m.CheckListId as missionCheckListId, " +
                "m.RequiredGeoCords as missionRequiredGeoCords, m.GeoCords as missionGeoCords, m.PR_QRCode as missionPrQRCode, " +
                "m.NFC as missionNFC, m.Text as missionText, m.ServerTemplateId as missionServerTemplateId, m.Type as missionType, " +
                "m.DetailInfo as missionDetailInfo, m.RequiredStartTime as missionRequiredStartTime, " +
                "m.RequiredEndTime as missionRequiredEndTime, m.RequiredDuration as missionRequiredDuration, " +
                "m.LocationOutPutDetails as missionLocationDetails, m.PR_QRCodeCollection as missionPR_QRCodeCollection, " +
                "m.NFCCollection as missionNFCCollection " +
                "from Mission m inner join Shift s on s.id = m.ShiftId where s.isOpened = 1 and m.Type in (:types) order by m.id"
    )
    fun getShiftAndMissions(types: List<MissionActivityType>): LiveData<List<MissionObject>?>

    companion object {
        /** Mission types that stand for shift events, not for tasks. */
        val SHIFT_EVENTS = listOf(
            MissionActivityType.CLOCK_IN, MissionActivityType.CLOCK_OUT,
            MissionActivityType.START_SHIFT, MissionActivityType.END_SHIFT,
            MissionActivityType.BREAK_START, MissionActivityType.BREAK_END
        )
    }
}
