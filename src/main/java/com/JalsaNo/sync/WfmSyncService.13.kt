package com.JalsaNo.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.EndShiftMutation
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import java.util.Locale

// This file is an excerpt of the WfmSyncService class. It shows the part that uploads a shift end
// to the server and passes the outcome on to the handlers below, which are declared elsewhere in the class.
// Used here, declared in other parts:
//   private suspend fun handleError(errors: List<Error>, syncEntity: EventSyncEntity, tag: String): ListenableWorker.Result
//   private suspend fun handleRetry(syncEntity: EventSyncEntity, errorString: String, tag: String): ListenableWorker.Result
//   private suspend fun handleSuccess(syncEntity: EventSyncEntity, successString: String, tag: String, isDeleteShift: Boolean): ListenableWorker.Result
//   private suspend fun handleUserDiff(userId: String, syncEntity: EventSyncEntity, iprsUserId: Long, tag: String): ListenableWorker.Result?
class WfmSyncService(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private val classTag = this.javaClass.simpleName

    private lateinit var apolloClient: ApolloClient

    private val db: PttNewDatabase = PttNewApplication.DB

    private suspend fun uploadShiftEnd(
        shiftId: Long,
        userId: String,
        iprsUserId: Long,
        tag: String
    ): Result {

        // A shift missing locally fails the work outright.
        val shift = db.shiftDao().getById(shiftId) ?: return Result.failure()
        val sync = db.eventSyncDao().getEventByLocalID(shiftId, UserEventsType.SHIFT_END)

        val mission =
            db.missionDao().getMissionByShiftWTypeSync(shift.id, MissionActivityType.END_SHIFT)

        val missionCount =
            db.missionDao().getMissionCountsByShiftIdSync(shift.id)

        Log.d("[PTT]", "wfm $classTag $tag ${shift}")

        // A non-null result means the user check already decided the outcome.
        val diffCheck = handleUserDiff(userId, sync, iprsUserId, tag)
        if (diffCheck != null) return diffCheck

        val endShiftMutation: ApolloResponse<EndShiftMutation.Data>
        try {
            // Completion percentage uses integer division, truncating toward zero: 3 of 8 missions
            // completed gives 300/8 = 37. A zero total sends 0 so there is no division by zero.
            val endShiftCall =
                apolloClient.mutation(
                    EndShiftMutation(
                        shift.serverId ?: "",
                        Optional.presentIfNotNull(
                            DateUtil.getFormattedDateStringUTC(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shift.endTime, Locale.ENGLISH
                            )
                        ),
                        Optional.presentIfNotNull(  if (missionCount.total == 0) 0 else missionCount.completed*100/missionCount.total),
                        Optional.presentIfNotNull(mission?.serverId),
                        shift.re_EndTaskList
                    )
                )
            endShiftCall.addHttpHeader("Request.WFM","true")
            endShiftMutation = endShiftCall.execute()

        } catch (e: Exception) {
            // Any exception thrown while building or executing the call is routed to the retry
            // path rather than to the error path.
            return handleRetry(sync, e.message ?: e.toString(), tag)
        }

        // Errors in the response go to handleError instead of a retry.
        if (endShiftMutation.hasErrors())
            return handleError(endShiftMutation.errors, sync, tag)

        // The flag is set and saved only after the server answered without errors, so the next
        // upload of this shift sends true.
        shift.re_EndTaskList = true
        db.shiftDao().update(shift)

        return handleSuccess(sync, endShiftMutation.data.toString(), tag, false)
    }

}
