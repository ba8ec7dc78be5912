package com.JalsaNo.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.entity.UserEventsType

/**
 * Worker whose input carries the action name under "EXTRA_ACTIONS" plus the ids that action needs,
 * as written by generateRequest.
 */
class WfmSyncService(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * Action names travel as strings in the work input and as tags, so renaming a constant changes
     * what queued work and tag lookups see.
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
        SEND_REPORT_CHECKLIST,
    }

    companion object {
        fun generateRequest(
            action: Action,
            shiftId: Long? = null,
            missionId: String? = null,
            reportId: Long? = null,
            checkListId: Long? = null,
            breakId: Long? = null,
            mediaId: String? = null,
            isMediaOpen: Boolean = false,
            wfmPhase: String = "PHASE_2",
            isAutoClockIn: Boolean = false,
            isDeleteShift: Boolean = false,
            missionLocalId: Long? = 0,
        ): OneTimeWorkRequest {
            val input = Data.Builder()
                .putString("EXTRA_ACTIONS", action.name)

            // Each action writes only its own keys. Each !! below throws NullPointerException
            // while the request is being built if a required id is missing, so nothing is
            // enqueued.
            when (action) {
                Action.CLOCK_IN -> input.putString("EXTRA_WFM_PHASE", wfmPhase)

                Action.CLOCK_OUT, Action.GET_INCIDENTS -> {
                    input.putLong("EXTRA_SHIFT_ID", shiftId!!)
                        .putBoolean("EXTRA_IS_AUTO_CLOCK_IN", isAutoClockIn)
                        .putBoolean("EXTRA_DELETE_SHIFT", isDeleteShift)
                }

                Action.SHIFT_START, Action.SHIFT_END -> {
                    input.putLong("EXTRA_SHIFT_ID", shiftId!!)
                }

                Action.SEND_REPORT, Action.UPDATE_REPORT -> {
                    // missionId may be null here, and a null missionLocalId is stored as 0.
                    input.putString("EXTRA_MISSION_ID", missionId)
                    input.putLong("EXTRA_REPORT_ID", reportId!!)
                        .putLong("EXTRA_SHIFT_ID", shiftId!!)
                        .putLong("EXTRA_MISSION_LOCAL_ID", missionLocalId ?: 0L)
                }

                Action.START_MISSION, Action.STOP_MISSION -> {
                    input.putString("EXTRA_MISSION_ID", missionId!!)
                    // Unlike the report actions, an explicit null missionLocalId throws here; the
                    // default 0 passes.
                    input.putLong("EXTRA_MISSION_LOCAL_ID", missionLocalId!!)
                }

                Action.SEND_MISSION_CHECKLIST -> {
                    input.putLong("EXTRA_CHECKLIST_ID", checkListId!!)
                    input.putLong("EXTRA_MISSION_LOCAL_ID", missionLocalId!!)
                }

                Action.BREAK_START, Action.BREAK_END -> {
                    input.putLong("EXTRA_BREAK_ID", breakId!!)
                }

                Action.MEDIA_OPEN -> {
                    // Both ids may be null for this action.
                    input.putString("EXTRA_MISSION_ID", missionId)
                        .putString("EXTRA_MEDIA_ID", mediaId)
                        .putBoolean("EXTRA_MEDIA_OPEN", isMediaOpen)
                }

                Action.SEND_REPORT_CHECKLIST -> {
                    input.putLong("EXTRA_CHECKLIST_ID", checkListId!!)
                    input.putLong("EXTRA_REPORT_ID", reportId!!)
                }
            }

            // Work waits for any network connection. The shared tag groups all WFM events, while
            // the action tag lets one kind be looked up or cancelled.
            return OneTimeWorkRequest.Builder(WfmSyncService::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .addTag("TAG_WFM_EVENT")
                .addTag(action.name)
                .setInputData(input.build())
                .build()
        }

        /**
         * For example, shiftId 12 and eventId 7 give "12_<type name>_7".
         */
        fun generateWorkName(
            shiftId: Long,
            eventType: UserEventsType,
            eventId: Long,
        ): String {
            // Unique work name built from the shift id, the event type and the event id
            return "${shiftId}_${eventType.name}_${eventId}"
        }
    }
}
