package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WfmSyncService(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val classTag = this.javaClass.simpleName
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(WfmSharedPref.WFM_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Both repositories take this same client instance. It must be declared before them, because
     * property initializers run in order.
     */
    val timerTTClient: TimerTTClient = Give.timerTT(context)
    val shiftRepository: ShiftRepository = Give.shiftRepository(context, timerTTClient)
    val missionRepository: MissionRepository = Give.missionRepository(timerTTClient)

    /**
     * Runs on the IO dispatcher. The value of the final `when` is this worker's Result, so each
     * upload helper decides success, retry or failure.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        val actions = inputData.getString("EXTRA_ACTIONS")
        // Returning failure makes WorkManager stop this request without retrying. This covers a
        // missing or blank action name, or a selected phase whose wfmUserTypeValue is 0.
        if (!inputData.hasKeyWithValueOfType("EXTRA_ACTIONS", String::class.java) || actions.isNullOrBlank() || UserAccessRightsProvider.getSelectedPhaseValue().wfmUserTypeValue == 0) {
            Log.d("[PTT]", "WFM $classTag : missing input data for Action to perform")
            return@withContext Result.failure()
        } else {
            Log.d("[PTT]", "wfm $classTag doWork")
        }

        // userId is null when no id has been stored. iprsUserId falls back to 0 in that case.
        val userId = sharedPreferences.getString("wfm_user_id", null)
        val iprsUserId = sharedPreferences.getLong("wfm_iprs_user_id", 0)
        // valueOf throws IllegalArgumentException unless the string matches a constant name
        // exactly, including case. Callers must therefore enqueue the name itself, e.g.
        // "CLOCK_IN".
        val actionType = Action.valueOf(actions)

        // Used as an expression over the enum, so this must stay exhaustive. Adding a constant
        // without a branch does not compile.
        when (actionType) {
            Action.SHIFT_START -> {
                // An absent EXTRA_SHIFT_ID arrives here as 0, not as an error.
                val shiftId = inputData.getLong("EXTRA_SHIFT_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId")
                uploadShiftStart(shiftId, userId, iprsUserId, actions)
            }

            Action.SHIFT_END -> {
                val shiftId = inputData.getLong("EXTRA_SHIFT_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId")
                uploadShiftEnd(shiftId, userId, iprsUserId, actions)
            }

            Action.START_MISSION -> {
                val missionId = inputData.getString("EXTRA_MISSION_ID")
                val missionLocalId = inputData.getLong("EXTRA_MISSION_LOCAL_ID", 0L)
                Log.d(
                    "[PTT]",
                    "wfm $classTag - $actions -> missionId: $missionId -> MissionLocalId: $missionLocalId"
                )
                // EXTRA_MISSION_ID must be present for this action. If it is missing, `!!` throws
                // a NullPointerException.
                uploadMissionStartWithData(missionLocalId, missionId!!, userId, iprsUserId, actions)
            }

            Action.STOP_MISSION -> {
                val missionId = inputData.getString("EXTRA_MISSION_ID")
                val missionLocalId = inputData.getLong("EXTRA_MISSION_LOCAL_ID", 0L)
                Log.d(
                    "[PTT]",
                    "wfm $classTag - $actions -> missionId: $missionId -> MissionLocalId: $missionLocalId"
                )
                // As for START_MISSION, this throws if EXTRA_MISSION_ID was not supplied.
                uploadMissionEndWithData(missionLocalId, missionId!!, userId, iprsUserId, actions)
            }

            Action.UPDATE_REPORT -> {
                val reportId = inputData.getLong("EXTRA_REPORT_ID", 0L)
                // Unlike the start/stop actions, the mission id may be null here and is passed on
                // as is.
                val missionId = inputData.getString("EXTRA_MISSION_ID")
                val shiftId: Long = inputData.getLong("EXTRA_SHIFT_ID", 0L)
                val missionLocalId = inputData.getLong("EXTRA_MISSION_LOCAL_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId, reportId: $reportId, missionId: $missionId, MissionLocalId: $missionLocalId")
                updateIncidentReportWithData(
                    missionLocalId,
                    reportId,
                    shiftId,
                    missionId,
                    userId,
                    iprsUserId,
                    actions
                )
            }

            Action.SEND_REPORT -> {
                val reportId = inputData.getLong("EXTRA_REPORT_ID", 0L)
                val missionId = inputData.getString("EXTRA_MISSION_ID")
                val shiftId: Long = inputData.getLong("EXTRA_SHIFT_ID", 0L)
                val missionLocalId = inputData.getLong("EXTRA_MISSION_LOCAL_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId, reportId: $reportId, missionId: $missionId, MissionLocalId: $missionLocalId")
                uploadIncidentReportWithData(
                    missionLocalId,
                    reportId,
                    shiftId,
                    missionId,
                    userId,
                    iprsUserId,
                    actions
                )
            }

            Action.SEND_MISSION_CHECKLIST -> {
                val checklistId = inputData.getLong("EXTRA_CHECKLIST_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> checklistId: $checklistId")
                uploadMissionChecklist(checklistId, userId, iprsUserId, actions)
            }

            Action.SEND_REPORT_CHECKLIST -> {
                val checklistId = inputData.getLong("EXTRA_CHECKLIST_ID", 0L)
                val reportId = inputData.getLong("EXTRA_REPORT_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> checklistId: $checklistId reportId: $reportId")
                uploadReportChecklist(checklistId, userId, iprsUserId, actions, reportId)
            }

            Action.BREAK_START -> {
                val breakId = inputData.getLong("EXTRA_BREAK_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> breakId: $breakId")
                uploadBreakStart(breakId, userId, iprsUserId, actions)
            }

            Action.BREAK_END -> {
                val breakId = inputData.getLong("EXTRA_BREAK_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> breakId: $breakId")
                uploadBreakEnd(breakId, userId, iprsUserId, actions)
            }

            Action.CLOCK_OUT -> {
                val shiftId = inputData.getLong("EXTRA_SHIFT_ID", 0L)
                // Both flags default to false when the caller leaves them out.
                val deleteShift: Boolean = inputData.getBoolean("EXTRA_DELETE_SHIFT", false)
                val autoClockIn = inputData.getBoolean("EXTRA_IS_AUTO_CLOCK_IN", false)
                Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId isAutoClockIn: $autoClockIn")
                uploadClockOut(shiftId, userId, iprsUserId, actions, autoClockIn, deleteShift)
            }

            Action.GET_INCIDENTS -> {
                val shiftId = inputData.getLong("EXTRA_SHIFT_ID", 0L)
                Log.d("[PTT]", "wfm $classTag - $actions -> shiftId: $shiftId")
                getIncidents(shiftId, userId, iprsUserId, actions)
            }

            Action.CLOCK_IN -> {
                // With no phase given, clock-in is sent as "PHASE_2".
                val phaseType = inputData.getString("EXTRA_WFM_PHASE") ?: "PHASE_2"
                Log.d("[PTT]", "wfm $classTag - $actions -> phaseType: $phaseType")
                uploadClockIn(phaseType, userId, iprsUserId, actions)
            }

            Action.MEDIA_OPEN -> {
                val missionId = inputData.getString("EXTRA_MISSION_ID")
                val mediaId = inputData.getString("EXTRA_MEDIA_ID")
                val isMediaOpen = inputData.getBoolean("EXTRA_MEDIA_OPEN", false)
                Log.d("[PTT]", "wfm $classTag - $actions -> missionId: $missionId -> mediaId: $mediaId -> isMediaOpen: $isMediaOpen")
                // This is the only action that does not pass iprsUserId on.
                updateMediaOpen(missionId, mediaId, userId, isMediaOpen, actions)
            }
        }
    }

    /**
     * Constant names are the exact strings parsed from EXTRA_ACTIONS. Renaming one stops requests
     * already queued under the old name from resolving.
     */
    enum class Action {
        SHIFT_START,
        SHIFT_END,
        START_MISSION,
        STOP_MISSION,
        SEND_REPORT,
        UPDATE_REPORT,
        SEND_MISSION_CHECKLIST,
        BREAK_START,
        BREAK_END,
        CLOCK_OUT,
        GET_INCIDENTS,
        CLOCK_IN,
        MEDIA_OPEN,
        SEND_REPORT_CHECKLIST
    }

}
