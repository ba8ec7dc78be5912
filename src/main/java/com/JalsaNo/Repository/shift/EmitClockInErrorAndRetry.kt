package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest

/**
 * Emit error status for clock in, then an error with an HTTP 403 retry request for shift assignments.
 */
internal suspend fun ShiftRepository.emitClockInErrorAndRetry(
    errorMessage: String
) {
    // Clock-in observers get the plain failure first, with no retry marker.
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            error = errorMessage
        )
    )

    // Same message, tagged HTTP_403 via apply so shift-assignment observers know to retry.
    fetchShiftAssignmentsLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            error = errorMessage
        ).apply { retryRequest = RetryRequest.HTTP_403 }
    )
}
