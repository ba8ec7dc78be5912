/*
 * Emits an ERROR envelope to clockInLiveData, taking the text from it and the exception field from
 * e.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloException

private suspend fun ShiftRepository.performClockInSync24(
    it: ApolloException?,
    e: ApolloException?
) {
    // it must be non-null or the cast fails; a null message falls back to toString().
    val responseDataEnvelope: ApolloResponseEnvelope =
        ApolloResponseEnvelope(
            ApolloRequestStatus.ERROR,
            error = (it as ApolloException).message ?: it.toString(),
            exception = e
        )
    clockInLiveData.emit(responseDataEnvelope)
}
