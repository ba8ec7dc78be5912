package com.JalsaNo.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.PerformBreakStartMutation
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Util.DateUtil
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import java.util.Locale

class WfmSyncService(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    private lateinit var db: PttNewDatabase
    private lateinit var apolloClient: ApolloClient

    private suspend fun uploadBreakStart(breakId: Long, userId: String, iprsUserId: Long, tag: String): Result {
        val breakEntity = db.breakTimeDao().getById(breakId)
        // A missing shift ends the job as a failure, not a retry.
        val shiftEntity = db.shiftDao().getById(breakEntity.shiftId) ?: return Result.failure()
        val mission = breakEntity.startMissionId?.let { db.missionDao().getMissionById(it) }
        val syncEntity = db.eventSyncDao().getEventByLocalID(breakEntity.id, UserEventsType.BREAK_START)
        // A non-null result from the user check ends the upload before any request is sent.
        handleUserDiff(userId, syncEntity, iprsUserId, tag)?.let { return it }

        // The shift's server id is only sent when the shift already exists on the server
        val serverId = when (shiftEntity.wfmPhase) {
            // RESETTING always sends the stored id and INITIALIZING never does; other phases send
            // it only while serverVersion is null.
            Phases.RESETTING -> shiftEntity.serverId
            Phases.INITIALIZING -> null
            else -> if (shiftEntity.serverVersion == null) shiftEntity.serverId else null
        }

        var error: Exception? = null
        val performBreakStartResponse = try {
            apolloClient.mutation(
                PerformBreakStartMutation(
                    shiftId = Optional.presentIfNotNull(serverId),
                    missionId = Optional.presentIfNotNull(mission?.serverId),
                    datetime = Optional.presentIfNotNull(
                        DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", breakEntity.startTime, Locale.ENGLISH)
                    ),
                    locationResultEnum = when (mission?.missionStartGeoConstraint) {
                        // The location result is left out when the mission allows any start point
                        // or there is no mission.
                        WfmUserGeoConstraint.LocationConstraint.CAN_START_ANYWHERE -> Optional.absent()
                        WfmUserGeoConstraint.LocationConstraint.MUST_START_IN_ANY -> Optional.presentIfNotNull(LocationResultEnum.MATCH)
                        WfmUserGeoConstraint.LocationConstraint.MUST_START_OUTSIDE_ALL -> Optional.presentIfNotNull(LocationResultEnum.NOT_MATCH)
                        null -> Optional.absent()
                    } ?: Optional.absent()
                )
            ).addHttpHeader("Request.WFM", "true").execute()
        } catch (e: Exception) {
            error = e
            null
        }

        // A null response means the request threw, and that path is retried; GraphQL errors go to
        // handleError instead.
        return if (performBreakStartResponse != null) {
            if (performBreakStartResponse.hasErrors()) {
                handleError(performBreakStartResponse.errors, syncEntity, tag)
            } else {
                handleSuccess(syncEntity, performBreakStartResponse.data.toString(), tag, false)
            }
        } else {
            // Falls back to the exception itself when it has no message.
            handleRetry(syncEntity, "${error?.message ?: error}", tag)
        }
    }
}
