package com.JalsaNo.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.StartShiftMutation
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import java.util.Locale

class WfmSyncService(
    context: Context,
    params: WorkerParameters,
    private val db: PttNewDatabase,
    private val timerTTClient: TimerTTClient,
    private val apolloClient: ApolloClient
) : CoroutineWorker(context, params) {
    companion object

    private suspend fun uploadShiftStart(
        shiftId: Long,
        userId: String,
        iprsUserId: Long,
        tag: String
    ): Result {
        // A missing local shift fails the work outright instead of retrying.
        val shift = db.shiftDao().getById(shiftId) ?: return Result.failure()
        val syncEntity = db.eventSyncDao().getEventByLocalID(shiftId, UserEventsType.SHIFT_START)
        val mission = db.missionDao().getMissionByShiftWTypeSync(
            shift.id,
            MissionActivityType.START_SHIFT
        )

        try {
            // A non-null result from the user check ends the upload; if the check throws, the
            // upload still goes ahead.
            handleUserDiff(userId, syncEntity, iprsUserId, tag)?.let { return it }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var response: ApolloResponse<StartShiftMutation.Data>? = null
        var exception: Throwable? = null

        try {
            // A null serverId throws here; it is caught below like a network failure and goes to
            // the retry path.
            response = apolloClient.mutation(
                StartShiftMutation(
                    shiftId = shift.serverId!!,
                    missionId = Optional.presentIfNotNull(mission?.serverId),
                    starts_at = Optional.presentIfNotNull(
                        DateUtil.getFormattedDateStringUTC(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            timerTTClient.getTimeLong(),
                            Locale.ENGLISH
                        )
                    )
                )
            ).addHttpHeader("Request.WFM", "true").execute()
        } catch (e: Exception) {
            exception = e
        }

        if (response == null) {
            // Reached only when the call threw; a message-less exception falls back to its
            // toString.
            return handleRetry(syncEntity, exception?.message ?: exception.toString(), tag)
        }

        if (response.hasErrors()) {
            return handleError(response.errors, syncEntity, tag)
        }

        // The mission is marked completed only after the server accepts the start without errors.
        mission?.apply {
            status = MissionEntityStatus.COMPLETED
            db.missionDao().update(this)
        }
        return handleSuccess(syncEntity, response.data.toString(), tag, false)
    }
}
