package com.JalsaNo.sync

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.DB.ptt_new.entity.WorkInfoStates
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs after the server turned an event down with a conflict (status 409 or more, see
 * WfmSyncService.handleError): every event of the open shift that the server has not answered yet
 * and whose work has ended (failed behind the refused one, cancelled) or is gone gets a new
 * WfmSyncService request, queued in the order the events happened.
 */
class WFMRenewRequestsService(
    context: Context,
    workerParameters: WorkerParameters,
    private val db: PttNewDatabase,
    private val app: Application,
    private val sharedPreferences: SharedPreferences,
    private val timerTTClient: TimerTTClient
) : CoroutineWorker(context, workerParameters) {

    private val classTag = WFMRenewRequestsService::class.java.simpleName

    override suspend fun doWork(): Result {
        if (!inputData.getBoolean(REGENERATE_REQUESTS_QUEUE, false)) return Result.success()
        val shift = db.shiftDao().getCurrentlyOpenedShiftSync() ?: return Result.success()
        val workManager = WorkManager.getInstance(applicationContext)
        val events = db.eventSyncDao().getAllEvents(shift.id)
            .filter { it.workInfoState == WorkInfoStates.ENQUEUED }
        val renewed = mutableListOf<OneTimeWorkRequest>()
        for (event in events) {
            val state = event.workRequestId?.let { (workManager.getWorkInfoById(it).awaitResult() as WorkInfo?)?.state }
            // Work still waiting or running keeps its place in the queue.
            if (state != null && !state.isFinished) continue
            val request = requestFor(event) ?: continue
            event.workRequestId = request.id
            event.workInfoState = WorkInfoStates.ENQUEUED
            db.eventSyncDao().update(event)
            renewed += request
        }
        Log.d("[PTT]", "wfm $classTag renewed ${renewed.size} of ${events.size} events")
        if (renewed.isEmpty()) return Result.success()
        // One after the other, each behind the last request the app queued.
        val app = app as JalsaNoApplication
        var continuation = workManager.beginWith(renewed.first())
        app.addIntoWorkManagerList(renewed.first())
        for (request in renewed.drop(1)) {
            continuation = continuation.then(request)
            app.addIntoWorkManagerList(request)
        }
        continuation.enqueue()
        return Result.success()
    }

    /** The WfmSyncService request that sends the event again; null when its local row is gone. */
    private suspend fun requestFor(event: EventSyncEntity): OneTimeWorkRequest? = when (event.type) {
        UserEventsType.CLOCK_OUT -> WfmSyncService.generateRequest(WfmSyncService.Action.CLOCK_OUT, event.localId)
        UserEventsType.GET_INCIDENTS -> WfmSyncService.generateRequest(WfmSyncService.Action.GET_INCIDENTS, event.localId)
        UserEventsType.SHIFT_START -> WfmSyncService.generateRequest(WfmSyncService.Action.SHIFT_START, event.localId)
        UserEventsType.SHIFT_END -> WfmSyncService.generateRequest(WfmSyncService.Action.SHIFT_END, event.localId)
        UserEventsType.MISSION_START -> WfmSyncService.generateRequest(
            WfmSyncService.Action.START_MISSION, event.shiftId, event.serverId ?: "", missionLocalId = event.localId
        )
        UserEventsType.MISSION_END -> WfmSyncService.generateRequest(
            WfmSyncService.Action.STOP_MISSION, event.shiftId, event.serverId ?: "", missionLocalId = event.localId
        )
        UserEventsType.BREAK_START -> WfmSyncService.generateRequest(WfmSyncService.Action.BREAK_START, breakId = event.localId)
        UserEventsType.BREAK_END -> WfmSyncService.generateRequest(WfmSyncService.Action.BREAK_END, breakId = event.localId)
        UserEventsType.MEDIA_OPEN -> WfmSyncService.generateRequest(
            WfmSyncService.Action.MEDIA_OPEN, event.shiftId, event.localId.toString(), mediaId = event.serverId, isMediaOpen = true
        )
        UserEventsType.SEND_MISSION_CHECKLIST -> db.missionDao().getMissionByChecklistId(event.localId)?.let {
            WfmSyncService.generateRequest(
                WfmSyncService.Action.SEND_MISSION_CHECKLIST, checkListId = event.localId, missionLocalId = it.id
            )
        }
        UserEventsType.SEND_REPORT_CHECKLIST -> db.reportDao().getReportByCheckListId(event.localId)?.let {
            WfmSyncService.generateRequest(
                WfmSyncService.Action.SEND_REPORT_CHECKLIST, reportId = it.id, checkListId = event.localId
            )
        }
        UserEventsType.SEND_INCIDENT_REPORT, UserEventsType.UPDATE_INCIDENT_REPORT -> db.reportDao().getById(event.localId)?.let {
            val action = if (event.type == UserEventsType.SEND_INCIDENT_REPORT) WfmSyncService.Action.SEND_REPORT
            else WfmSyncService.Action.UPDATE_REPORT
            val mission = it.missionId?.let { id -> db.missionDao().getMissionById(id) }
            WfmSyncService.generateRequest(action, it.shiftId, mission?.serverId, it.id, missionLocalId = it.missionId ?: 0L)
        }
        UserEventsType.SEND_MISSION_REPORT -> db.reportDao().getByMissionId(event.localId)?.let {
            WfmSyncService.generateRequest(
                WfmSyncService.Action.SEND_REPORT, it.shiftId, event.serverId, it.id, missionLocalId = event.localId
            )
        }
    }

    /** Waits for the future without blocking the worker's thread. */
    private suspend fun ListenableFuture<*>.awaitResult(): Any? = suspendCancellableCoroutine { continuation ->
        addListener(WFMRenewRequestsAwaitRunnable(continuation, this)) { it.run() }
        continuation.invokeOnCancellation(WFMRenewRequestsAwaitCancel(this))
    }

    companion object {
        const val REGENERATE_REQUESTS_QUEUE = "REGENERATE_REQUESTS_QUEUE"
    }
}
