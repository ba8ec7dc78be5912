/*
 * Emits a SUCCESS envelope on the shift-assignments stream. Unlike the other authentication
 * envelopes, its requestId is the authentication-success string rather than the authenticating
 * one.
 */
package com.JalsaNo.Main.Application

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun JalsaNoApplication.emitAuthenticationSuccess() {
    val envelope = ApolloResponseEnvelope(
        status = ApolloRequestStatus.SUCCESS,
        requestId = getString(R.string.authentication_success),
        message = getString(R.string.authentication_success)
    )
    shiftRepository.fetchShiftAssignmentsLiveData.emit(envelope)
}
