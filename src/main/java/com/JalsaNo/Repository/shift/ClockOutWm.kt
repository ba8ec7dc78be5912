/*
 * Performs a clock-out for a shift entity in a fixed order. It first stops every in-progress
 * mission of the currently opened shift and uploads each mission's report. It then stamps the
 * clock-out time, geo coordinates and constraint onto the given entity and saves it. Success is
 * emitted to clockOutLiveData right after the save, before any server sync is queued. A CLOCK_OUT
 * work request is then generated, an event row carrying that request's id is inserted, and the
 * request is enqueued. Finally the assignment list is reloaded and handed to reloadFunction on the
 * main thread.
 */
package com.JalsaNo.Repository.shift

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint.LocationConstraint
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.sync.WfmSyncService
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShiftRepository.performClockOutWm(
    entity: ShiftEntity,
    wfmUserGeoConstraint: WfmUserGeoConstraint,
    reloadFunction: (shiftAssignmentEntityListLiveData: LiveData<WorkInfo>) -> Unit,
) {
    // With no opened shift, the mission lookup uses id 0.
    val openedShiftEntity = shiftDao.getCurrentlyOpenedShiftSync()
    val openedMissionList =
        missionDao.getAllInProgressMissionList(
            openedShiftEntity?.id ?: 0
        )
    if (openedMissionList.isEmpty()) {
        Log.d("PTT", "wfm  performClockOutWM() Missions are empty")
    } else {
        Log.d("PTT", "wfm  performClockOutWM() In_Progress missionEntity size: ${openedMissionList.size}")
    }
    for (missionEntity in openedMissionList) {
        // Each mission is stopped before its report is uploaded.
        missionRepository.stopMission(missionEntity)
        missionRepository.uploadReportForMission(missionEntity)
        Log.d(
            "PTT",
            "wfm  performClockOutWM() In_Progress missionEntity : $missionEntity mission is stop and Report uploaded"
        )

    }
    // This is read once for clockOutTime; createdDate below reads the clock again, so the two
    // values may differ slightly.
    val currenTime = timerTTClient.timeLong

    // LiveData.value may only be set on the main thread.
    withContext(Dispatchers.Main) {
        shiftAssignmentsLiveData.value = null
    }
    entity.clockOutTime = currenTime
    // N_A stores no coordinates; any other constraint requires locationConstraint.second to be
    // non-null.
    entity.clockOutGeoCords = when(wfmUserGeoConstraint.locationConstraint.first) {
        LocationConstraint.N_A -> null
        else -> {
            GeoCords(wfmUserGeoConstraint.locationConstraint.second!!.latitude, wfmUserGeoConstraint.locationConstraint.second!!.longitude)
        }
    }
    entity.clockOutGeoConstraint = wfmUserGeoConstraint.locationConstraint.first
    shiftDao.update(entity)

    // inform VM
    withContext(Dispatchers.Main) {
        clockOutLiveData.emit(
            ApolloResponseEnvelope(
                ApolloRequestStatus.SUCCESS,
                message = application.getString(R.string.clock_out_success)
            )
        )
    }

    /**
     * prepare WorkRequest for ClockOut
     */
    val clockOutRequest = WfmSyncService.generateRequest(
        WfmSyncService.Action.CLOCK_OUT,
        shiftId = entity.id
    )

    /**
     * add Event for in Db
     */
    val eventSyncEntity = EventSyncEntity(
        UserEventsType.CLOCK_OUT,
        entity.serverId,
        entity.id,
        clockOutRequest.id,
        sharedPreferences.getString("wfm_user_id", "") ?: "",
        sharedPreferences.getLong("wfm_iprs_user_id", 0),
        createdDate = DateUtil.getFormattedDateStringUTC(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            timerTTClient.timeLong,
            Locale.ENGLISH
        ),
        shiftId = entity.id
    )
    // The event row is stored on the IO dispatcher before the request it references is enqueued.
    withContext(Dispatchers.IO) {
        eventSyncDao.insert(eventSyncEntity)
    }

    // print workname
    val data = WfmSyncService.generateWorkName(entity.id, eventSyncEntity.type, entity.id)
    Log.d("[PTT]", "wfm workName: ${eventSyncEntity.type.name} -> $data")
    addWorkRequestToQueue(clockOutRequest)
    val shiftAssignmentData = reloadShiftAssignmentList()
    // reloadFunction receives the LiveData<WorkInfo> returned by reloadShiftAssignmentList and is
    // called on the main thread.
    withContext(Dispatchers.Main) {
        reloadFunction(shiftAssignmentData)
    }

}
