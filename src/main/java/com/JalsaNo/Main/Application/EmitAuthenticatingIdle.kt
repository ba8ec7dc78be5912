/*
 * Emits an IDLE envelope on the shift-assignments stream. Its requestId and message are both the
 * authenticating string, the same key the progress and error envelopes use.
 */
package com.JalsaNo.Main.Application

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun JalsaNoApplication.emitAuthenticatingIdle() {
    val envelope = ApolloResponseEnvelope(
        status = ApolloRequestStatus.IDLE,
        requestId = getString(R.string.authenticating),
        message = getString(R.string.authenticating)
    )
    shiftRepository.fetchShiftAssignmentsLiveData.emit(envelope)
}
