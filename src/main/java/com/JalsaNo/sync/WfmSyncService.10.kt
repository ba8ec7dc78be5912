package com.JalsaNo.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.EndMissionMutation
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import java.util.Locale

// This excerpt holds the routine that uploads the end of a mission, with the
// sync-worker fields it reads. The helpers it calls are declared elsewhere in the class:
//   private suspend fun handleError(errors: List<com.apollographql.apollo3.api.Error>?, syncEntity: EventSyncEntity, tag: String): ListenableWorker.Result
//   private suspend fun handleRetry(syncEntity: EventSyncEntity, errorString: String, tag: String): ListenableWorker.Result
//   private suspend fun handleSuccess(syncEntity: EventSyncEntity, successString: String, tag: String, isDeleteShift: Boolean): ListenableWorker.Result
//   private suspend fun handleUserDiff(userId: String, syncEntity: EventSyncEntity, iprsUserId: Long, tag: String): ListenableWorker.Result?
class WfmSyncService(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val classTag = this::class.java.simpleName

    private val db: PttNewDatabase = DbProvider.getDatabase2(context)
    private val apolloClient: ApolloClient = ApolloProvider.getApolloClient(context)

    /**
     * Sends EndMissionMutation for one mission and maps the outcome to a worker result.
     */
    private suspend fun uploadMissionEndWithData(
        missionLocalId: Long,
        missionId: String,
        userId: String,
        iprsUserId: Long,
        tag: String
    ): ListenableWorker.Result {
        val missionDao = db.missionDao()
        // A missing mission row ends the work as failure, with no retry.
        val mission = missionDao.getMissionByLocalIdSync(missionLocalId, missionId) ?: return Result.failure()
        val syncEntity = db.eventSyncDao().getEventByLocalID(mission.id, UserEventsType.MISSION_END)
        // A mission being ended must belong to a shift; a null shiftId throws here.
        val shiftId = mission.shiftId!!
        val missionCounts = missionDao.getMissionCountsByShiftIdSync(shiftId)
        // Times are in milliseconds and converted to whole seconds with the break excluded; e.g.
        // end − start = 3,600,000 and a 600,000 break give 3000.
        val duration = (mission.endTime - mission.startTime - mission.breakDuration) / 1000
        var requiredDurationDiff = 0L
        try {
            // Positive when the mission ran shorter than required; sent truncated with toInt().
            requiredDurationDiff = mission.requiredDuration - duration
        } catch (e: Exception) {

        }
        Log.d("[PTT]", "wfm $classTag $tag : $mission")

        // Check if user has changed
        handleUserDiff(userId, syncEntity, iprsUserId, tag)?.let { return it }

        var percentage = 0
        try {
            // Multiplying before dividing keeps integer precision, e.g. 3 of 4 completed gives 75.
            // If the division throws, 0 is sent.
            percentage = (100 * missionCounts.completed) / missionCounts.total
        } catch (e: Exception) {

        }

        // Transport exceptions become a failed kotlin.Result so they go to handleRetry, while a
        // response carrying GraphQL errors goes to handleError.
        val responseResult = try {
            val response = apolloClient
                .mutation(
                    EndMissionMutation(
                        id = missionId,
                        missionPercentageCompleted = Optional.presentIfNotNull(percentage),
                        endTime = Optional.presentIfNotNull(
                            DateUtil.getFormattedDateStringUTC(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                mission.endTime,
                                Locale.ENGLISH
                            )
                        ),
                        missionDurationDiff = Optional.presentIfNotNull(requiredDurationDiff.toInt()),
                        geoFenceResult = when (mission.missionEndGeoConstraint) {
                            // Skipped omits geoFenceResult from the mutation rather than sending a
                            // value.
                            WfmUserGeoConstraint.LocationConstraint.Skipped -> Optional.absent()
                            WfmUserGeoConstraint.LocationConstraint.Ok -> Optional.presentIfNotNull(LocationResultEnum.MATCH)
                            WfmUserGeoConstraint.LocationConstraint.Fail -> Optional.presentIfNotNull(LocationResultEnum.NOT_MATCH)
                        },
                        serverDataVersion = Optional.presentIfNotNull(db.shiftDao().getCurrentlyOpenedShiftSync()?.serverVersion.orEmpty()),
                        durationInSeconds = Optional.presentIfNotNull(duration.toInt()),
                    )
                )
                .addHttpHeader("Request.WFM", "true")
                .execute()
            kotlin.Result.success(response)
        } catch (e: Exception) {
            kotlin.Result.failure(e)
        }

        return when {
            responseResult.isSuccess -> {
                when {
                    responseResult.getOrNull()!!.hasErrors() ->
                        handleError(responseResult.getOrNull()!!.errors, syncEntity,  tag)
                    else -> {
                        handleSuccess(syncEntity, responseResult.getOrNull()!!.data.toString(),
                            tag, false)
                    }
                }
            }
            else -> {
                handleRetry(syncEntity, responseResult.exceptionOrNull()?.message ?: responseResult.exceptionOrNull().toString(), tag)
            }
        }
    }

}
