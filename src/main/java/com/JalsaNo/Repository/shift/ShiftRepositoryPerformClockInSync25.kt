/*
 * Emits an ERROR envelope to clockInLiveData carrying the exception and its message, or its
 * toString() text when the message is null.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

private suspend fun ShiftRepository.performClockInSync25(
    it: Exception
) {
    val responseDataEnvelope1: ApolloResponseEnvelope = ApolloResponseEnvelope(
        ApolloRequestStatus.ERROR, error = it.message ?: it.toString(),
        exception = it
    )
    clockInLiveData.emit(responseDataEnvelope1)
}
