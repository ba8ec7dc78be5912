/*
 * Ends a shift and schedules its sync to the server. The shift row gets its end time and is
 * updated first. A SHIFT_END work request is then built, an event row tying the shift's ids to
 * that request is stored, and only after that is the request queued through the repository.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.WfmSyncService
import java.util.Locale

class ShiftRepositoryStopShiftWM(
    private val entity: ShiftEntity,
    private val repository: ShiftRepository
) {
    suspend operator fun invoke() {
        entity.endTime = repository.timerTTClient.getTimeLong()
        repository.shiftDao.update(entity)

        // The request is made here so its id can be stored in the event before the request is
        // queued.
        val workRequest = WfmSyncService.generateRequest(WfmSyncService.Action.SHIFT_END, entity.id)
        val eventSync = EventSyncEntity(
            type = UserEventsType.SHIFT_END,
            serverId = entity.serverId,
            localId = entity.id,
            workRequestId = workRequest.id,
            userId = repository.sharedPreferences.getString("wfm_user_id", "")?:"",
            iprsUserId = repository.sharedPreferences.getLong("wfm_iprs_user_id", 0),
            shiftId = entity.id,
            createdDate = DateUtil.getFormattedDateStringUTC(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                repository.timerTTClient.getTimeLong(),
                Locale.ENGLISH
            )
        )
        repository.eventSyncDao.insert(eventSync)
        // The work name is only logged here.
        val workName = WfmSyncService.generateWorkName(entity.id, eventSync.type, entity.id)
        Log.d("[PTT]", "wfm workName: ${eventSync.type.name} -> $workName")

        repository.addWorkRequestToQueue(workRequest)
    }
}
