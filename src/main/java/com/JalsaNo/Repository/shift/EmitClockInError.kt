/*
 * Reports a clock-in failure that carries only a message, with no GraphQL error list or exception
 * attached.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

/**
 * Emit error status for clock in failure.
 */
internal suspend fun ShiftRepository.emitClockInError(
    errorMessage: String
) {
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            error = errorMessage
        )
    )
}
