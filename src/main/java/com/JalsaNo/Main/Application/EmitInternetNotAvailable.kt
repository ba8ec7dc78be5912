/*
 * Emits an IDLE envelope under the authenticating requestId. It has the same status and key as the
 * plain idle envelope but carries the no-internet message instead.
 */
package com.JalsaNo.Main.Application

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun JalsaNoApplication.emitInternetNotAvailable() {
    val envelope = ApolloResponseEnvelope(
        status = ApolloRequestStatus.IDLE,
        requestId = getString(R.string.authenticating),
        message = getString(R.string.internet_not_available)
    )
    shiftRepository.fetchShiftAssignmentsLiveData.emit(envelope)
}
