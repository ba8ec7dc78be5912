/*
 * Starts a break at once, as the completing variant does, but leaves the mission given by
 * missionId in progress: only its start time, status and geo constraint change, and its end time
 * keeps its loaded value. A BREAK_START sync event is then stored and its work request queued, and
 * all of these are keyed by the break id from the insert.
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

internal suspend fun BreakTimeRepositoryImpl.performBreakStartImmediateNewBlock(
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
    // The row id from this insert becomes the work request's break id, the event's localId and the
    // work name's eventId.
    val breakId = breakTimeDao.insert(data)

    // This timestamp is read separately from the break's start time and is used only for the
    // mission.
    val timeStampStatus = timerTTClient.timeLong
    var parentMissionEntity: MissionEntity? = null
    if (missionId != null) {
        // When missionId is null or matches no row, no mission is changed and the event's serverId
        // stays null.
        parentMissionEntity = missionDao.getMissionById(missionId)
        parentMissionEntity?.let { mission ->
            mission.startTime = timeStampStatus
            mission.status = MissionEntityStatus.IN_PROGRESS
            // An empty requiredGeoCords list gives N_A without calling checkLocationConstraint.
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
        shiftId = scheduleId
    )
    // The event row, which carries workRequest.id, is stored before the request is queued at the
    // end.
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
