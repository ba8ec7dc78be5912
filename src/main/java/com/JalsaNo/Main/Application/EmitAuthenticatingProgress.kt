/*
 * Emits a PROGRESS envelope on the shift-assignments stream. Its requestId and message are both
 * the authenticating string, the key shared with the idle and error envelopes.
 */
package com.JalsaNo.Main.Application

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun JalsaNoApplication.emitAuthenticatingProgress() {
    val envelope = ApolloResponseEnvelope(
        status = ApolloRequestStatus.PROGRESS,
        requestId = getString(R.string.authenticating),
        message = getString(R.string.authenticating)
    )
    shiftRepository.fetchShiftAssignmentsLiveData.emit(envelope)
}
