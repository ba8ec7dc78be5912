package com.JalsaNo.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.DB.ptt_new.entity.WorkInfoStates
import com.JalsaNo.Main.MediaOpenAckMutation
import com.JalsaNo.Main.PerformBreakEndMutation
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.type.MediaOpenAckEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.Locale

/**
 * Worker that sends WFM mutations. Both upload paths map the outcome the same way: a thrown
 * exception goes to handleRetry, GraphQL errors go to handleError, and anything else counts as
 * success.
 */
@HiltWorker
@ExperimentalCoroutinesApi
class WfmSyncService @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val db: PttNewDatabase,
    private val timerTTClient: TimerTTClient,
    private val apolloClient: ApolloClient,
) : CoroutineWorker(context, params) {

    private val classTag = WfmSyncService::class.java.simpleName


    private suspend fun updateMediaOpen(
        missionId: String?,
        mediaId: String,
        userId: String?,
        mediaOpen: Boolean,
        tag: String?
    ): Result {
        val value = if (mediaOpen) MediaOpenAckEnum.SUCCESS else MediaOpenAckEnum.FAIL
        // A null missionId looks up mission 0. A non-numeric missionId throws here, outside the
        // try, so it never reaches handleRetry.
        val missionEntity = db.missionDao().getMissionById(missionId?.toLong() ?: 0)
        Log.d("[PTT]", "wfm $classTag $tag updateMediaOpen status-> ${value.name} missionId-> $missionId  mediaId-> $mediaId")

        // Call the mutation
        var apolloResponse: ApolloResponse<*>? = null
        // Set only when execute() throws, which is also the only case where apolloResponse stays
        // null.
        var e: Exception? = null
        try {
            val mediaOpenAckInput = Optional.Present(value)
            // The timestamp comes from timerTTClient rather than the device clock. It has
            // millisecond precision with a literal 'Z' suffix.
            val datetime = Optional.Present(
                DateUtil.getFormattedDateStringUTC(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.timeLong, Locale.ENGLISH
                )
            )
            val mediaId2 = Optional.Present(mediaId)
            // If the mission or its serverId is missing, this is sent as an explicit null rather
            // than left absent.
            val missionId2 = Optional.Present(missionEntity?.serverId)

            val request = apolloClient.mutation(
                MediaOpenAckMutation(
                    mediaOpenAckInput,
                    datetime,
                    mediaId2,
                    missionId2
                )
            ).addHttpHeader("Request.WFM", "true")
            apolloResponse = request.execute()
        } catch (ex: Exception) {
            e = ex
        }

        // Handle after response
        if (apolloResponse == null) {
            // An exception with no message falls back to its toString().
            return handleRetry(null, e?.message ?: e.toString(), tag)
        } else {
            if (apolloResponse.hasErrors()) {
                // No event entity is passed, so errors leave the MEDIA_OPEN sync record untouched.
                return handleError(apolloResponse.errors, null, tag)
            } else {
                val data = apolloResponse.data
                Log.d("[PTT]", "wfm $classTag $tag success $data")

                // The record is keyed by the mission's local id (0 when no mission was found), not
                // by the incoming missionId string.
                val eventSyncEntity = db.eventSyncDao().getEventByLocalID(
                    missionEntity?.id ?: 0,
                    UserEventsType.MEDIA_OPEN
                ).apply {
                    this.syncError = null
                    this.syncStatus = true
                    this.workInfoState = WorkInfoStates.SUCCEEDED
                    this.syncResponse = data.toString()
                    // Set to 200 whenever the response has no errors; the real HTTP status is not
                    // read.
                    this.httpStatusCode = 200
                }
                db.eventSyncDao().update(eventSyncEntity)

                return Result.success()
            }
        }
    }

    private suspend fun uploadBreakEnd(
        breakId: Long,
        userId: String?,
        iprsUserId: Long,
        tag: String?
    ): Result {
        // Fetch target entities
        val breakTime = db.breakTimeDao().getById(breakId)
        // A missing shift fails permanently without a retry and without updating the sync record.
        val shift = db.shiftDao().getById(breakTime.shiftId) ?: return Result.failure()
        // Without endMissionId, nextMissionId and missionGeoConstraint are both left absent.
        val nextMissionEntity = breakTime.endMissionId?.let { db.missionDao().getMissionById(it.toLong()) }
        val eventSyncEntity = db.eventSyncDao()
            .getEventByLocalID(breakTime.id, UserEventsType.BREAK_END)
        // Compare userId from request with currently logged in user; a non-null result ends the upload
        val userResult = handleUserDiff(userId, eventSyncEntity, iprsUserId, tag)
        // A non-null result ends the upload before any network call.
        if (userResult != null) return userResult

        // Server id of the shift depends on its WFM phase
        val shiftServerId = when (shift.WFMPhase) {
            // In case of WFMPhase.STARTED we retrieve the id from our entity
            Phases.STARTED -> shift.serverId
            // In case of WFMPhase.COMPLETED no shift id is sent
            Phases.COMPLETED -> null
            else -> if (shift.serverVersion == null) shift.serverId else null
        }
        var apolloResponse: ApolloResponse<*>? = null
        var e: Exception? = null
        try {
            val request = apolloClient.mutation(
                PerformBreakEndMutation(
                    shiftId = Optional.presentIfNotNull(shiftServerId),
                    nextMissionId = Optional.presentIfNotNull(nextMissionEntity?.serverId),
                    datetime = Optional.presentIfNotNull(
                        DateUtil.getFormattedDateStringUTC(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            breakTime.endTime,
                            Locale.ENGLISH
                        )
                    ),
                    missionGeoConstraint =
                    if (nextMissionEntity == null) Optional.absent() else
                        when (nextMissionEntity.missionStartGeoConstraint) {
                            // NOT_SET omits the field instead of sending a location result.
                            WfmUserGeoConstraint.LocationConstraint.NOT_SET -> Optional.absent()
                            WfmUserGeoConstraint.LocationConstraint.INSIDE -> Optional.presentIfNotNull(
                                LocationResultEnum.MATCH
                            )

                            WfmUserGeoConstraint.LocationConstraint.OUTSIDE -> Optional.presentIfNotNull(
                                LocationResultEnum.NOT_MATCH
                            )
                        }
                )
            ).addHttpHeader("Request.WFM", "true")
            apolloResponse = request.execute()
        } catch (ex: Exception) {
            e = ex
        }

        // Handle after response
        return if (apolloResponse != null) {
            if (apolloResponse.hasErrors()) {
                handleError(apolloResponse.errors, eventSyncEntity, tag)
            } else {
                handleSuccess(eventSyncEntity, apolloResponse.data.toString(), tag, false)
            }
        } else {
            handleRetry(eventSyncEntity, e?.message ?: e.toString(), tag)
        }
    }
}
