package com.JalsaNo.Repository.shift

import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.Main.PerformClockInMutation
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.google.android.gms.maps.model.LatLng

// The steps of PerformClockInSyncBlock: each reports one outcome of the clock-in on clockInLiveData.

private const val TAG = "[PTT]"

internal suspend fun clockInPrepare(repository: ShiftRepository) = repository.emitAuthenticating(null)

// The catch handlers only log: clockInMissingResponse runs after each of them and emits the error once.
internal fun clockInNetworkFailure(repository: ShiftRepository, exception: Throwable?) =
    Log.e(TAG, "wfm ClockIn network failure: ${exception?.message}")

internal fun clockInApolloFailure(repository: ShiftRepository, apolloEx: ApolloException, exception: Throwable?) =
    Log.e(TAG, "wfm ClockIn Apollo failure: ${apolloEx.message}")

internal fun clockInUnexpectedFailure(repository: ShiftRepository, exception: Throwable?) =
    Log.e(TAG, "wfm ClockIn failure: ${exception?.message}")

internal suspend fun clockInMissingResponse(repository: ShiftRepository, exception: Throwable?) =
    repository.emitClockInException(exception as? Exception ?: exception?.let { Exception(it) })

/** Stores the opened shift with its missions (PHASE_1: a mission list, PHASE_2: a plain clock-in), then SUCCESS. */
internal suspend fun clockInRecordResponse(
    repository: ShiftRepository,
    locationPair: Pair<WfmUserGeoConstraint.LocationConstraint, LatLng?>,
    trackingPhase: String,
    response: ApolloResponse<PerformClockInMutation.Data>?,
    missionResponse: ApolloResponse<PerformClockInMutation.Data>?,
    clockInTime: Long
) {
    val phase = Phases.valueOf(trackingPhase)
    val clockIn = response?.data?.userClockIn
    val missionList = clockIn?.userMissionList?.missionList
    val missions = missionResponse?.let {
        if (phase == Phases.PHASE_1) repository.parseFirstPhaseData(it) else repository.parseSecondPhaseData(it)
    }.orEmpty()
    val serverId = (if (phase == Phases.PHASE_1) clockIn?.userMissionList?._id else clockIn?._id)?.toString().orEmpty()
    repository.performPostClockInOperations(
        locationPair, clockInTime, serverId, missionList?._id?.toString() ?: "",
        missionList?.name.orEmpty(), missionList?.description.orEmpty(), phase, clockInTime, missions
    ) ?: return
    repository.clockInLiveData.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.SUCCESS))
}

internal suspend fun clockInForbiddenNotice(repository: ShiftRepository, errorMessage: String) =
    repository.emitClockInError(errorMessage)

internal suspend fun clockInUnauthorizedNotice(repository: ShiftRepository, errorMessage: String) =
    repository.emitAuthenticating(errorMessage)

internal suspend fun clockInRetry(
    constraint: WfmUserGeoConstraint,
    repository: ShiftRepository,
    clockInSource: String?,
    optionalNote: String?
) = PerformClockInSyncBlock(constraint, repository, clockInSource, optionalNote).invoke()

internal suspend fun clockInUnknownError(
    repository: ShiftRepository,
    response: ApolloResponse<PerformClockInMutation.Data>?,
    errorMessage: String
) = if (response != null) repository.emitClockInApolloError(response, errorMessage) else repository.emitClockInError(errorMessage)

internal suspend fun clockInOnMainRetry(repository: ShiftRepository, message: String) =
    repository.emitClockInError(message.ifEmpty { repository.application.getString(R.string.unknown_error) })
