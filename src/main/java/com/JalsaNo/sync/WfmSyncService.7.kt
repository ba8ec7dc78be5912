package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.PerformClockOutMutation
import com.JalsaNo.Main.type.LocationInputPair
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional.Companion.presentIfNotNull
import java.util.Locale

/**
 * Worker that uploads a stored shift's clock-out through GraphQL and records the outcome in event
 * sync.
 */
class WfmSyncService(
    appContext: Context,
    workerParams: WorkerParameters,
    private val db: PttNewDatabase,
    private val sharedPreferences: SharedPreferences,
    private val shiftRepository: ShiftRepository,
    private val apolloClient: ApolloClient
) : CoroutineWorker(appContext, workerParams) {

    private val classTag = javaClass.simpleName

    private fun onClockInIdUploaded(newShiftId: Long?) {
        Log.d("PTT", "wfm addCheckListToDb callback : $newShiftId")
    }

    private fun onClockInMessageUploaded(message: String) {
        Log.i("[PTT]", "wfm ShiftRepository : $message")
    }

    private suspend fun uploadClockOut(
        shiftId: Long,
        userId: String,
        iprsUserId: Long,
        tag: String,
        isAutoClockIn: Boolean,
        isDeleteShift: Boolean
    ): Result {
        val shiftEntity = db.shiftDao().getById(shiftId)
        // A missing local shift fails the work without retrying.
        if (shiftEntity == null) {
            return Result.failure()
        }
        val syncEntity =
            db.eventSyncDao().getEventByLocalID(shiftId, UserEventsType.CLOCK_OUT)
        val missionEntity =
            db.missionDao()
                .getMissionByShiftWTypeSync(shiftEntity.id, MissionActivityType.CLOCK_OUT)

        Log.d("[PTT]", "wfm $classTag $tag $shiftEntity")

        // A non-null result from handleUserDiff ends the work before anything is uploaded.
        val resUserDiff: Result? = handleUserDiff(userId, syncEntity, iprsUserId, tag)
        if (resUserDiff != null) return resUserDiff

        val missionCounts =
            db.missionDao().getMissionCountsByShiftIdSync(shiftId)

        // Guarding total <= completed keeps the division off a zero total. Integer division
        // truncates, so 2 of 3 completed gives 66.
        val progress = if (missionCounts.total <= missionCounts.completed) {
            0
        } else ((missionCounts.completed * 100) / missionCounts.total)

        // The server id and version sent depend on the shift's current WFM phase
        val shiftServerId: String? = when (shiftEntity.WFMPhase) {
            Phases.PAUSE_SHIFT -> shiftEntity.serverId
            Phases.END_SHIFT -> null
            else -> if (shiftEntity.serverVersion == null) shiftEntity.serverId else null
        }

        // In every phase at most one of shift id and version is non-null. Pause sends the id only,
        // end sends the version only, and other phases send the id until a server version exists,
        // then the version instead.
        val shiftServerVersion: String? = when (shiftEntity.WFMPhase) {
            Phases.PAUSE_SHIFT -> null
            Phases.END_SHIFT -> shiftEntity.serverVersion
            else -> shiftEntity.serverVersion
        }

        var response: ApolloResponse<PerformClockOutMutation.Data>? = null
        var e: Exception? = null

        try {
            response =
                apolloClient.mutation(
                    PerformClockOutMutation(
                        shiftId = presentIfNotNull(shiftServerId),
                        clockOutTime = presentIfNotNull(
                            DateUtil.getFormattedDateStringUTC(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                shiftEntity.clockOutTime,
                                Locale.ENGLISH
                            )
                        ),
                        actualProgress = presentIfNotNull(progress),
                        missionId = presentIfNotNull(missionEntity?.serverId),
                        clockOutGeoIsFencePresent = presentIfNotNull(
                            when (shiftEntity.clockOutGeoConstraint) {
                                WfmUserGeoConstraint.LocationConstraint.OUTSIDE -> LocationResultEnum.NOT_MATCH
                                WfmUserGeoConstraint.LocationConstraint.INSIDE -> LocationResultEnum.MATCH
                                // An unavailable location is reported like an outside one. This
                                // when is exhaustive, so a new constraint value will not compile
                                // until it is mapped here.
                                WfmUserGeoConstraint.LocationConstraint.NOT_AVAILABLE -> LocationResultEnum.NOT_MATCH
                            }
                        ),
                        clockOutGeofences = presentIfNotNull(shiftEntity.clockOutGeoCords?.let {
                            // Missing coordinates send an empty list rather than leaving the field
                            // absent.
                            listOf(
                                LocationInputPair(
                                    lat = it.lat, long = it.long
                                )
                            )
                        } ?: run { listOf() }),
                        version = presentIfNotNull(shiftServerVersion)
                    )
                ).addHttpHeader("Request.WFM", "true").execute()

        } catch (ex: Exception) {
            e = ex
        }

        // A null response means execute threw, so the exception goes to the retry path.
        if (response == null) {
            return handleRetry(syncEntity, e?.message ?: e.toString(), tag)
        }
        // GraphQL errors go to handleError, not to the retry path.
        if (response.hasErrors()) {
            return handleError(response.errors, syncEntity, tag)
        }
        // Auto clock-in runs only after a clock-out with no response errors. It clocks into the
        // assignment whose shiftId equals the saved "wfm_shift_id" value.
        if (isAutoClockIn) {
            Log.d(
                "PTT", "WFM isAutoCLockIn: ${
                    shiftRepository.getShiftAssignmentsLiveData().value
                }"
            )
            shiftRepository.reloadShiftAssignmentList()
            shiftRepository.getShiftAssignmentsLiveData().value?.forEach { assignment ->

                if (assignment.shiftId == sharedPreferences.getString(
                        "wfm_shift_id",
                        null
                    )
                ) {
                    // This is the first clock-in mission of the assignment, or null when it has
                    // none.
                    val missionId = assignment.missions.firstOrNull {
                        it.activityType == MissionActivityType.CLOCK_IN
                    }?.missionId
                    shiftRepository.performClockInSync(
                        shiftId = assignment.shiftId,
                        missionId = missionId,
                        wfmUserGeoConstraint = WfmUserGeoConstraint()
                    )
                }
            }
        }
        return handleSuccess(syncEntity, response.data.toString(), tag, isDeleteShift)
    }
}
