/*
 * Publishes one failure to two streams: a plain ERROR envelope for clock-in, then an ERROR
 * envelope for shift assignments that also carries a retry request.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest

internal suspend fun ShiftRepository.emitIncidentsError(message: String?) {
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            message = message
        )
    )
    fetchShiftAssignmentsLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            message = message
        ).apply {
            // Only the assignments envelope is tagged HTTP_403; the clock-in error has no retry
            // request.
            retryRequest = RetryRequest.HTTP_403
        }
    )
}
