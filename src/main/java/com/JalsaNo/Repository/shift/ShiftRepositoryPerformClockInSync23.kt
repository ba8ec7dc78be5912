/*
 * Reports a clock-in failure on clockInLiveData as an ERROR envelope carrying the
 * internet-not-available string, not the exception's message; the exception travels alongside.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Main.R

private suspend fun ShiftRepository.performClockInSync23(it: Exception) {
    val responseDataEnvelope: ApolloResponseEnvelope = ApolloResponseEnvelope(
        ApolloRequestStatus.ERROR, error = application.getString(R.string.internet_not_available),
        exception = it
    )
    clockInLiveData.emit(responseDataEnvelope)
}
