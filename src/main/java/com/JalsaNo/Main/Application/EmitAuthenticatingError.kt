package com.JalsaNo.Main.Application

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun JalsaNoApplication.emitAuthenticatingError() {
    // The requestId is the authenticating string, the same key the progress and idle envelopes
    // carry.
    val envelope = ApolloResponseEnvelope(
        status = ApolloRequestStatus.ERROR,
        requestId = getString(R.string.authenticating),
        message = getString(R.string.unknown_error)
    )
    shiftRepository.fetchShiftAssignmentsLiveData.emit(envelope)
}
