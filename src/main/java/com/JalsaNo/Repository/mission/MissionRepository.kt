package com.JalsaNo.Repository.mission

import androidx.lifecycle.LiveData

import com.JalsaNo.DB.ptt_new.dao.MissionCounts
import com.JalsaNo.DB.ptt_new.dao.MissionObject
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.ShiftMissions

/**
 * The missions of the open shift: stored from the server's lists, started and stopped by the user
 * (each change stored first, then queued for WfmSyncService), with their calendar reminders.
 */
interface MissionRepository {

    suspend fun addMissionsToDB(shiftId: Long, list: List<ShiftMissions>, callback: ((String?) -> Unit)?)

    suspend fun addCheckListToDB(shiftId: Long, list: List<ChecklistQuestions>, callback: ((Long?) -> Unit)?, entity: IncidencesEntity)

    suspend fun insertMissionToDb(mission: MissionEntity?)

    fun updateMission(locationConstraint: WfmUserGeoConstraint.LocationConstraint, missionId: Long?)

    suspend fun startMission(mission: MissionEntity)

    suspend fun stopMission(mission: MissionEntity)

    suspend fun uploadReportForMission(mission: MissionEntity): ReportEntity?

    suspend fun startShiftMissions(shiftId: Long, startTime: Long)

    suspend fun stopShiftMissions(shiftId: Long, endTime: Long): Int

    /** Stops the running missions of the open shift (0, or its id), sends their reports and clocks out. */
    fun completeInProgressMissions(shiftId: Long, resultFun: (String) -> Unit, isAutoClockIn: Boolean)

    suspend fun updateBreakTimeInMission(shiftId: Long, breakStartTime: Long, breakEndTime: Long)

    suspend fun clearAllDeletedTasks(shiftId: Long)

    fun getAllMissions(shiftId: Long): LiveData<List<MissionEntity>>

    fun getMissionByIdNonNull(missionId: Long): LiveData<MissionEntity>

    suspend fun getMissionByIdSync(missionId: Long): MissionEntity?

    fun getMissionCountsLiveData(shiftId: Long): LiveData<MissionCounts>

    suspend fun getPendingMissionSize(shiftId: Long): Int

    fun getShiftAndMissions(types: List<MissionActivityType>): LiveData<List<MissionObject>?>

    fun getStartShiftMissionLiveData(shiftId: Long): LiveData<List<MissionEntity>>

    suspend fun getStartShiftMissionOfShift(shiftId: Long): MissionEntity?

    suspend fun getEndShiftMissionOfShift(shiftId: Long): MissionEntity?

    suspend fun getClockOutMissionOfShift(shiftId: Long): MissionEntity?

    suspend fun getScanMissions(shiftId: Long): List<MissionEntity>?

    suspend fun getNFCMissions(shiftId: Long): List<MissionEntity>?

    suspend fun getBreakCategories(shiftId: Long): List<MissionEntity>?

    /** Adds the calendar reminders that could not be added before (no permission then). */
    fun addPendingReminder()

    fun deleteCalEvent(eventId: String?)
}
