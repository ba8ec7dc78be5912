package com.JalsaNo.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.StartMissionMutation
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import java.util.Locale

class WfmSyncService(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val apolloClient = ApolloClientFactory(context).apolloClientWfm

    private val db = PttNewDatabase.getInstance(context)
    private val classTag = "WfmSyncService"

    // Uploads a mission start: looks up the mission and its sync event, checks the
    // user difference, sends the start mutation and maps the outcome to a result.
    private suspend fun uploadMissionStartWithData(
        missionLocalId: Long,
        missionId: String,
        userId: String,
        iprsUserId: Long,
        tag: String
    ): Result {

        // A missing mission fails the work outright rather than retrying.
        val mission = db.missionDao().getMissionByLocalIdSync(missionLocalId, missionId)
            ?: return Result.failure()

        val syncEntity = db.eventSyncDao().getEventByLocalID(mission.id, UserEventsType.MISSION_START)
        Log.d("[PTT]", "wfm $classTag $tag : $mission $syncEntity")

        // A non-null result ends the upload here, before any network call is made.
        val userDiffResult = handleUserDiff(userId, syncEntity, iprsUserId, tag)
        if (userDiffResult != null) {
            return userDiffResult
        }

        // Call the GraphQL client suspending mutation
        var apiResponse: ApolloResponse<StartMissionMutation.Data>? = null
        var apiError: Exception? = null
        // Any exception is caught so that a transport failure takes the retry path below.
        try {
            apiResponse = apolloClient.mutation(
                StartMissionMutation(
                    missionId = missionId,
                    startTime = Optional.presentIfNotNull(
                        DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", mission.startTime, Locale.ENGLISH)
                    ),
                    geoConstraint = when (mission.missionStartGeoConstraint) {
                        // EMPTY leaves geoConstraint out of the mutation entirely. TRUE and FALSE
                        // send MATCH and NOT_MATCH.
                        WfmUserGeoConstraint.LocationConstraint.EMPTY -> Optional.absent()
                        WfmUserGeoConstraint.LocationConstraint.TRUE -> Optional.presentIfNotNull(LocationResultEnum.MATCH)
                        WfmUserGeoConstraint.LocationConstraint.FALSE -> Optional.presentIfNotNull(LocationResultEnum.NOT_MATCH)
                    },
                    shiftServerVersion = run {
                        val currentlyOpenedShift = db.shiftDao().getCurrentlyOpenedShiftSync()
                        // With no open shift or no server version, an empty string is sent, so the
                        // field is always present.
                        val version = when {
                            currentlyOpenedShift?.serverVersion != null -> currentlyOpenedShift.serverVersion
                            else -> ""
                        }
                        Optional.presentIfNotNull(version)
                    }
                )
            ).addHttpHeader("Request.WFM", "true").execute()
        } catch (e: Exception) {
            apiError = e
        }
        if (apiResponse != null) {
            // A response carrying GraphQL errors goes to error handling, not retry, even if data
            // is present.
            if (apiResponse.hasErrors()) {
                return handleError(apiResponse.errors, syncEntity, tag)
            } else {

                val data = apiResponse.data.toString()
                return handleSuccess(syncEntity, data, tag, false)
            }
        } else {

            // No response means the call threw, so the attempt is sent to retry. An exception
            // without a message falls back to its toString().
            return handleRetry(syncEntity, apiError?.message ?: apiError.toString(), tag)
        }
    }

}
