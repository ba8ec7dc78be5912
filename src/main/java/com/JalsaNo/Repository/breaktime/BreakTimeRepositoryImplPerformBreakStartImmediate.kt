/*
 * Starts a break at once: it stores a break row for the shift, marks the mission given by
 * missionId as completed, then records a BREAK_START sync event and queues its work request. The
 * id returned by the break insert ties these steps together, since it feeds the work request, the
 * event's localId and the work name.
 */
package com.JalsaNo.Repository.breaktime

import com.JalsaNo.DB.ptt_new.entity.BreakTimeEntity
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.WfmSyncService

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BreakTimeRepositoryImpl.performBreakStartImmediateBlock(
    scheduleId: Long,
    missionId: Long?,
    parentId: Long?
) {
    val data = BreakTimeEntity(
        startTime = timerTTClient.timeLong,
        shiftId = scheduleId,
        startMissionId = missionId,
        endMissionId = parentId
    )
    // The generated row id is needed by every later step, so this insert must come first.
    val breakId = breakTimeDao.insert(data)
    var parentMissionEntity: MissionEntity? = null
    if (missionId != null) {
        // When missionId is null or matches no row, parentMissionEntity stays null, so the event's
        // serverId is null too.
        parentMissionEntity = missionDao.getMissionById(missionId)
        parentMissionEntity?.let { mission ->
            val timeStampStatus = timerTTClient.timeLong
            // the parent mission is stored as completed at the moment the break starts
            mission.startTime = timeStampStatus
            // Start and end are set to the same instant, so the stored mission has zero duration.
            mission.endTime = timeStampStatus
            mission.status = MissionEntityStatus.COMPLETED
            // An empty requiredGeoCords list skips the location check and stores N_A.
            mission.missionStartGeoConstraint =
                if (mission.requiredGeoCords.isNotEmpty()) checkLocationConstraint(mission.requiredGeoCords) else WfmUserGeoConstraint.LocationConstraint.N_A
            missionDao.update(mission)
        }
    }

    val workRequest = WfmSyncService.generateRequest(
        WfmSyncService.Action.BREAK_START,
        breakId = breakId
    )
    val eventSyncEntity = EventSyncEntity(
        type = UserEventsType.BREAK_START,
        serverId = parentMissionEntity?.serverId,
        localId = breakId,
        workRequestId = workRequest.id,
        userId = sharedPreferences.getString("wfm_user_id", "") ?: "",
        iprsUserId = sharedPreferences.getLong("wfm_iprs_user_id", 0),
        createdDate = DateUtil.getFormattedDateStringUTC(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            timerTTClient.timeLong,
            Locale.ENGLISH
        ),
        shiftId = data.shiftId
    )
    // Only the event insert is moved to the IO dispatcher; the other DAO calls run in the caller's
    // context.
    withContext(Dispatchers.IO) {
        eventSyncDao.insert(eventSyncEntity)
    }

    val p = WfmSyncService.generateWorkName(
        shiftId = scheduleId,
        eventType = eventSyncEntity.type,
        eventId = breakId
    )
    Log.d("[PTT]", "wfm workName: ${eventSyncEntity.type.name} -> $p")
    addWorkRequestToQueue(workRequest)
}
