/*
 * Ends a break locally and queues it for server sync. The break row gets its end time first; then
 * any linked end mission is marked completed, with its location checked. Next a BREAK_END work
 * request is built, a sync event carrying that request's id is stored, and only then is the
 * request queued, so the event row exists before the work runs.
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

/**
 * Stores the break end, completes the linked end mission, records a BREAK_END
 * sync event and queues the sync work request.
 */
private class PerformBreakEndImmediateAction(
    private val repository: BreakTimeRepositoryImpl,
    private val entity: BreakTimeEntity,
    private val endTime: Long
) {
    suspend operator fun invoke() {
        val currentTime = endTime
        // The break row is saved before the mission lookup, so the end time is stored even when
        // there is no end mission.
        entity.endTime = currentTime
        repository.breakTimeDao.update(entity)

        var endMission: MissionEntity? = null
        if (entity.endMissionId != null) {
            endMission = repository.missionDao.getMissionById(entity.endMissionId!!.toLong())
            endMission?.let {
                // Start and end take one clock reading from timerTTClient rather than endTime, so
                // the mission completes with zero duration.
                val currentMillis = repository.timerTTClient.timeLong
                it.startTime = currentMillis
                it.endTime = currentMillis
                it.status = MissionEntityStatus.COMPLETED
                // The geo check runs only when the mission lists required coordinates; otherwise
                // N_A is stored.
                it.missionStartGeoConstraint = if (it.requiredGeoCords.isNotEmpty()) {
                    repository.checkLocationConstraint(it.requiredGeoCords)
                } else {
                    WfmUserGeoConstraint.LocationConstraint.N_A
                }
                repository.missionDao.update(it)
            }
        }

        val request = WfmSyncService.generateRequest(
            action = WfmSyncService.Action.BREAK_END,
            breakId = entity.id
        )
        // serverId stays null when the break has no end mission or the lookup finds none;
        // workRequestId links this row to the request queued below.
        var eventSync = EventSyncEntity(
            type = UserEventsType.BREAK_END,
            serverId = endMission?.serverId,
            localId = entity.id,
            workRequestId = request.id,
            userId = repository.sharedPreferences.getString("wfm_user_id", "").orEmpty(),
            iprsUserId = repository.sharedPreferences.getLong("wfm_iprs_user_id", 0L),
            shiftId = entity.shiftId,
            createdDate = DateUtil.getFormattedDateStringUTC(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                repository.timerTTClient.timeLong,
                Locale.ENGLISH
            )
        )
        withContext(Dispatchers.IO) {
            repository.eventSyncDao.insert(eventSync)
        }
        // workName is used here only for the log line.
        val workName = WfmSyncService.generateWorkName(entity.shiftId, eventSync.type, entity.id)
        Log.d("[PTT]", "wfm workName: ${eventSync.type.name} -> $workName")
        repository.addWorkRequestToQueue(request)
    }
}

internal suspend fun BreakTimeRepositoryImpl.performBreakEndImmediateBlock(entity: BreakTimeEntity, endTime: Long) =
    PerformBreakEndImmediateAction(this, entity, endTime)()
