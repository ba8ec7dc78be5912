package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Model.Notification
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient

import java.util.Locale

/**
 * Acts on a push that says the user's assignments changed on the server: it fetches again what
 * the push is about (shift assignments, today's missions, leave requests, lone-worker profile).
 */
class NotificationSyncService(
    context: Context,
    workerParameters: WorkerParameters,
    graphQLClient: GraphQLClient,
    private val db: PttNewDatabase,
    private val sharedPreferences: SharedPreferences,
    private val timerTTClient: TimerTTClient,
    private val missionRepository: MissionRepository,
    private val shiftRepository: ShiftRepository
) : CoroutineWorker(context, workerParameters) {

    enum class Action {
        UPDATE_USER_SHIFT,
        ADD_SHIFT_ASSIGNMENT_TO_USER,
        DELETE_SHIFT_ASSIGNMENT_TO_USER,
        ADD_USER_ADHOC_MISSION,
        DELETE_USER_ADHOC_MISSION,
        UPDATE_USER_ADHOC_MISSION,
        UPDATE_USER_LEAVE,
        CANCEL_USER_LEAVE,
        ADD_PROFILE_ASSIGNMENT,
        UPDATE_PROFILE_ASSIGNMENT,
        DELETE_PROFILE_ASSIGNMENT
    }

    override suspend fun doWork(): Result {
        val action = inputData.getString(EXTRA_ACTION)?.let { name -> Action.values().firstOrNull { it.name == name } }
            ?: return Result.failure()
        Log.d("[PTT]", "wfm NotificationSyncService $action (${inputData.getString(EXTRA_CATEGORY)})")
        val workManager = WorkManager.getInstance(applicationContext)
        when (action) {
            Action.UPDATE_USER_SHIFT, Action.ADD_SHIFT_ASSIGNMENT_TO_USER, Action.DELETE_SHIFT_ASSIGNMENT_TO_USER -> {
                shiftRepository.reloadShiftAssignmentList()
                // Deleted tasks of the open shift go once the new lists are in.
                db.shiftDao().getCurrentlyOpenedShiftSync()?.let { missionRepository.clearAllDeletedTasks(it.id) }
            }
            Action.ADD_USER_ADHOC_MISSION, Action.DELETE_USER_ADHOC_MISSION, Action.UPDATE_USER_ADHOC_MISSION -> {
                val today = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd", timerTTClient.getTimeLong(), Locale.ENGLISH)
                workManager.enqueue(
                    WfmCalendarService.generateRequest(WfmCalendarService.Action.MISSION_DATA, userMissionDate = today)
                )
            }
            Action.UPDATE_USER_LEAVE, Action.CANCEL_USER_LEAVE ->
                workManager.enqueue(WfmRequestService.generateRequest(WfmRequestService.RequestAction.GET_REQUEST, 0L))
            Action.ADD_PROFILE_ASSIGNMENT, Action.UPDATE_PROFILE_ASSIGNMENT, Action.DELETE_PROFILE_ASSIGNMENT ->
                workManager.enqueue(
                    LWUserProfileSyncService.generateRequest(
                        sharedPreferences.getString("lw_user_id", "").orEmpty(), LWUserProfileSyncService.Action.GET_CONFIG
                    )
                )
        }
        return Result.success()
    }

    companion object {
        private const val EXTRA_ACTION = "EXTRA_ACTION"
        private const val EXTRA_CATEGORY = "EXTRA_CATEGORY"

        fun generateRequest(action: Action, notification: Notification): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(NotificationSyncService::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(EXTRA_ACTION, action.name)
                        .putString(EXTRA_CATEGORY, notification.notificationCategory)
                        .build()
                )
                .build()
    }
}
