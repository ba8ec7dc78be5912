package com.JalsaNo.Repository.mission

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.JalsaNo.DB.ptt_new.dao.AttachmentsDao
import com.JalsaNo.DB.ptt_new.dao.CheckListDao
import com.JalsaNo.DB.ptt_new.dao.DataDao
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.IncidenceDao
import com.JalsaNo.DB.ptt_new.dao.MissionCounts
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.MissionObject
import com.JalsaNo.DB.ptt_new.dao.QuestionsDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.dao.ShiftDao
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.DateUtil.formatISO8601StringToDate
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.WfmCompressListenableWorker
import com.JalsaNo.sync.WfmSyncService
import com.JalsaNo.truetime.TimerTTClient
import com.google.gson.Gson

import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// The extension functions of the same names hold these steps; the aliases let the members reach them.
import com.JalsaNo.Repository.mission.addCheckListToDB as addCheckListToDBStep
import com.JalsaNo.Repository.mission.addMissionsToDB as addMissionsToDBStep
import com.JalsaNo.Repository.mission.completeInProgressMissions as completeInProgressMissionsStep
import com.JalsaNo.Repository.mission.insertMissionToDb as insertMissionToDbStep

@Singleton
class MissionRepositoryImpl @Inject constructor(
    val missionDao: MissionDao,
    val checkListDao: CheckListDao,
    val questionsDao: QuestionsDao,
    val application: Application,
    val eventSyncDao: EventSyncDao,
    val reportDao: ReportDao,
    val shiftDao: ShiftDao,
    val dataDao: DataDao,
    val attachmentsDao: AttachmentsDao,
    val incidenceDao: IncidenceDao,
    val sharedPreferences: SharedPreferences,
    val timerTTClient: TimerTTClient,
    val gson: Gson
) : BaseRepository(missionDao, reportDao, application), MissionRepository {

    override suspend fun addMissionsToDB(shiftId: Long, list: List<ShiftMissions>, callback: ((String?) -> Unit)?) =
        withContext(Dispatchers.IO) { addMissionsToDBStep(list, callback, shiftId) }

    override suspend fun addCheckListToDB(
        shiftId: Long,
        list: List<ChecklistQuestions>,
        callback: ((Long?) -> Unit)?,
        entity: IncidencesEntity
    ) = withContext(Dispatchers.IO) { addCheckListToDBStep(list, shiftId, entity, callback) }

    override suspend fun insertMissionToDb(mission: MissionEntity?) =
        withContext(Dispatchers.IO) { insertMissionToDbStep(mission) }

    /** Stores where the user stood: for its start while the mission waits, else for its end. */
    override fun updateMission(locationConstraint: WfmUserGeoConstraint.LocationConstraint, missionId: Long?) {
        missionId ?: return
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            val mission = missionDao.getMissionById(missionId) ?: return@launchCoroutine
            if (mission.status == MissionEntityStatus.PENDING) {
                mission.missionStartGeoConstraint = locationConstraint
            } else {
                mission.missionEndGeoConstraint = locationConstraint
            }
            missionDao.update(mission)
        }
    }

    override suspend fun startMission(mission: MissionEntity) = withContext(Dispatchers.IO) {
        mission.status = MissionEntityStatus.IN_PROGRESS
        mission.startTime = timerTTClient.timeLong
        missionDao.update(mission)
        queueMissionEvent(mission, WfmSyncService.Action.START_MISSION, UserEventsType.MISSION_START)
    }

    override suspend fun stopMission(mission: MissionEntity) = withContext(Dispatchers.IO) {
        mission.status = MissionEntityStatus.COMPLETED
        mission.endTime = timerTTClient.timeLong
        missionDao.update(mission)
        queueMissionEvent(mission, WfmSyncService.Action.STOP_MISSION, UserEventsType.MISSION_END)
    }

    // One event at a time: its row and its work go to the queue before the next event's, so two
    // missions started together reach the server in the order they were started.
    private suspend fun queueMissionEvent(mission: MissionEntity, action: WfmSyncService.Action, type: UserEventsType) = queueLock.withLock {
        val request = WfmSyncService.generateRequest(
            action, mission.shiftId, mission.serverId ?: "", missionLocalId = mission.id
        )
        eventSyncDao.insert(newEvent(type, mission.serverId, mission.id, request, mission.shiftId ?: 0L))
        Log.d("[PTT]", "wfm workName: ${type.name} -> ${WfmSyncService.generateWorkName(mission.shiftId ?: 0L, type, mission.id)}")
        addWorkRequestToQueue(request)
    }

    private fun newEvent(type: UserEventsType, serverId: String?, localId: Long, request: OneTimeWorkRequest, shiftId: Long) =
        EventSyncEntity(
            type, serverId, localId, request.id,
            sharedPreferences.getString("wfm_user_id", "").orEmpty(),
            sharedPreferences.getLong("wfm_iprs_user_id", 0),
            DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.timeLong, Locale.ENGLISH),
            shiftId
        )

    /**
     * Sends the report of the mission: its media are compressed first, then WfmSyncService sends
     * it. Null when the mission has no report.
     */
    override suspend fun uploadReportForMission(mission: MissionEntity): ReportEntity? = withContext(Dispatchers.IO) {
        val report = reportDao.getByMissionId(mission.id) ?: return@withContext null
        val shiftId = mission.shiftId ?: 0L
        val request = WfmSyncService.generateRequest(
            WfmSyncService.Action.SEND_REPORT, shiftId, mission.serverId, report.id, missionLocalId = mission.id
        )
        report.saveStatus = ReportSaveStatus.SAVED
        reportDao.update(report)
        eventSyncDao.insert(newEvent(UserEventsType.SEND_MISSION_REPORT, mission.serverId, mission.id, request, shiftId))

        val data = dataDao.getDataOfReport(report.id)
        if (data.isEmpty()) {
            addWorkRequestToQueue(request)
        } else {
            val compressions = data.map {
                OneTimeWorkRequest.Builder(WfmCompressListenableWorker::class.java)
                    .addTag("TAG_WFM_EVENT")
                    .setInputData(Data.Builder().putLong("REPORT_ID", report.id).putLong("DATA_ENTITY_ID", it.id).build())
                    .build()
            }
            WorkManager.getInstance(application).beginWith(compressions).then(request).enqueue()
        }
        report
    }

    /** Marks the start of the shift on its START_SHIFT mission and queues the start for the server. */
    override suspend fun startShiftMissions(shiftId: Long, startTime: Long) = withContext(Dispatchers.IO) {
        val mission = missionDao.getMissionByShiftWTypeSync(shiftId, MissionActivityType.START_SHIFT)
        mission?.let {
            it.status = MissionEntityStatus.IN_PROGRESS
            it.startTime = startTime
            missionDao.update(it)
        }
        val request = WfmSyncService.generateRequest(WfmSyncService.Action.SHIFT_START, shiftId)
        eventSyncDao.insert(newEvent(UserEventsType.SHIFT_START, mission?.serverId, shiftId, request, shiftId))
        addWorkRequestToQueue(request)
    }

    /** Marks the end of the shift on its END_SHIFT mission; returns the rows changed. */
    override suspend fun stopShiftMissions(shiftId: Long, endTime: Long): Int = withContext(Dispatchers.IO) {
        val mission = missionDao.getMissionByShiftWTypeSync(shiftId, MissionActivityType.END_SHIFT)
            ?: return@withContext 0
        mission.status = MissionEntityStatus.IN_PROGRESS
        mission.startTime = endTime
        missionDao.update(mission)
    }

    override fun completeInProgressMissions(shiftId: Long, resultFun: (String) -> Unit, isAutoClockIn: Boolean) {
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            val openedShift = shiftDao.getCurrentlyOpenedShiftSync()
            if (shiftId != 0L && openedShift?.id != shiftId) {
                resultFun("Shift $shiftId is not open")
                return@launchCoroutine
            }
            completeInProgressMissionsStep(resultFun, isAutoClockIn, false)
        }
    }

    /**
     * Clocks the open shift out through WfmSyncService; with isAutoClockIn the worker clocks in
     * again afterwards, with isDeleteShift it removes the local shift.
     */
    internal suspend fun performClockOut(resultFun: (String) -> Unit, isAutoClockIn: Boolean, isDeleteShift: Boolean) {
        val shift = shiftDao.getCurrentlyOpenedShiftSync()
        if (shift == null) {
            resultFun("No open shift to clock out")
            return
        }
        shift.clockOutTime = timerTTClient.timeLong
        shiftDao.update(shift)
        val request = WfmSyncService.generateRequest(
            WfmSyncService.Action.CLOCK_OUT, shift.id, isAutoClockIn = isAutoClockIn, isDeleteShift = isDeleteShift
        )
        eventSyncDao.insert(newEvent(UserEventsType.CLOCK_OUT, shift.serverId, shift.id, request, shift.id))
        addWorkRequestToQueue(request)
        resultFun("Clock out queued for shift ${shift.id}")
    }

    /** Marks the mission of the shift deleted by the server; clearAllDeletedTasks removes it. */
    internal suspend fun deleteMissionDataFromDB(
        shiftId: Long,
        missionServerId: String,
        isExecuteCompanyApi: Boolean,
        resultFun: (String) -> Unit
    ) {
        val mission = missionDao.getMissionByServerIdShiftId(missionServerId, shiftId)
        if (mission == null) {
            resultFun("Mission $missionServerId not found")
            return
        }
        deleteCalEvent(mission.reminderEventID)
        mission.reminderEventID = null
        mission.isDeleted = true
        missionDao.update(mission)
        resultFun("Mission $missionServerId deleted")
    }

    /** A break counts against the running missions of the shift: it is added to their break time. */
    override suspend fun updateBreakTimeInMission(shiftId: Long, breakStartTime: Long, breakEndTime: Long) =
        withContext(Dispatchers.IO) {
            missionDao.getAllInProgressMissionList(shiftId).forEach {
                it.breakDuration += (breakEndTime - breakStartTime).toInt()
                missionDao.update(it)
            }
        }

    override suspend fun clearAllDeletedTasks(shiftId: Long) = withContext(Dispatchers.IO) {
        val deleted = missionDao.getDeletedMissions(shiftId)
        deleted.forEach { deleteCalEvent(it.reminderEventID) }
        missionDao.delete(deleted)
        Unit
    }

    override fun getAllMissions(shiftId: Long): LiveData<List<MissionEntity>> = missionDao.getMissionsOfShiftLive(shiftId)

    override fun getMissionByIdNonNull(missionId: Long): LiveData<MissionEntity> =
        missionDao.getMissionByIdLive(missionId).map { it ?: throw IllegalStateException("Mission $missionId not found") }

    override suspend fun getMissionByIdSync(missionId: Long): MissionEntity? =
        withContext(Dispatchers.IO) { missionDao.getMissionById(missionId) }

    override fun getMissionCountsLiveData(shiftId: Long): LiveData<MissionCounts> = missionDao.getMissionCountsByShiftId(shiftId)

    override suspend fun getPendingMissionSize(shiftId: Long): Int =
        withContext(Dispatchers.IO) { missionDao.getPendingMissionCount(shiftId) }

    override fun getShiftAndMissions(types: List<MissionActivityType>): LiveData<List<MissionObject>?> =
        missionDao.getShiftAndMissions(types)

    override fun getStartShiftMissionLiveData(shiftId: Long): LiveData<List<MissionEntity>> =
        missionDao.getMissionsByShiftWTypesLive(shiftId, listOf(MissionActivityType.START_SHIFT))

    override suspend fun getStartShiftMissionOfShift(shiftId: Long): MissionEntity? =
        withContext(Dispatchers.IO) { missionDao.getMissionByShiftWTypeSync(shiftId, MissionActivityType.START_SHIFT) }

    override suspend fun getEndShiftMissionOfShift(shiftId: Long): MissionEntity? =
        withContext(Dispatchers.IO) { missionDao.getMissionByShiftWTypeSync(shiftId, MissionActivityType.END_SHIFT) }

    override suspend fun getClockOutMissionOfShift(shiftId: Long): MissionEntity? =
        withContext(Dispatchers.IO) { missionDao.getMissionByShiftWTypeSync(shiftId, MissionActivityType.CLOCK_OUT) }

    override suspend fun getScanMissions(shiftId: Long): List<MissionEntity>? =
        withContext(Dispatchers.IO) { missionDao.getMissionsByShiftWTypes(shiftId, listOf(MissionActivityType.SCAN)) }

    override suspend fun getNFCMissions(shiftId: Long): List<MissionEntity>? =
        withContext(Dispatchers.IO) { missionDao.getMissionsByShiftWTypes(shiftId, listOf(MissionActivityType.NFC)) }

    override suspend fun getBreakCategories(shiftId: Long): List<MissionEntity>? =
        withContext(Dispatchers.IO) { missionDao.getAllBreaks(shiftId) }

    // region calendar reminders

    private fun hasCalendarPermission() =
        ContextCompat.checkSelfPermission(application, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(application, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /**
     * Puts the mission's reminder window in the device calendar, with an alert at its start, and
     * keeps the event id on the mission. Without calendar permission (or calendar) nothing is
     * added; addPendingReminder adds it later.
     */
    internal suspend fun addReminderInCalendar(missionId: Long) {
        val mission = missionDao.getMissionById(missionId) ?: return
        val start = mission.reminderStartTime.formatISO8601StringToDate()?.time ?: return
        val end = mission.reminderEndTime.formatISO8601StringToDate()?.time ?: start
        if (!hasCalendarPermission()) return
        try {
            val resolver = application.contentResolver
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
            deleteCalEvent(mission.reminderEventID)
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, mission.text ?: "")
                put(CalendarContract.Events.DESCRIPTION, mission.detailInfo)
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, maxOf(start, end))
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1)
            }
            val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.let { ContentUris.parseId(it) } ?: return
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
            mission.reminderEventID = eventId.toString()
            missionDao.update(mission)
        } catch (e: Exception) {
            Log.e("[PTT]", "wfm addReminderInCalendar: $e")
        }
    }

    override fun addPendingReminder() {
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
            val shift = shiftDao.getCurrentlyOpenedShiftSync() ?: return@launchCoroutine
            missionDao.getAllMissionsOfShift(shift.id)
                .filter { it.reminderStartTime != null && it.reminderEventID == null }
                .forEach { addReminderInCalendar(it.id) }
        }
    }

    override fun deleteCalEvent(eventId: String?) {
        val id = eventId?.toLongOrNull() ?: return
        if (!hasCalendarPermission()) return
        try {
            application.contentResolver.delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null
            )
        } catch (e: Exception) {
            Log.e("[PTT]", "wfm deleteCalEvent: $e")
        }
    }

    // endregion

    private companion object {
        val queueLock = Mutex()
    }
}
