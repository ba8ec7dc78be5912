/*
 * Publishes a bare PROGRESS envelope to clockInLiveData, so its collectors see the clock-in as in
 * progress.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

private suspend fun ShiftRepository.performClockInSync21() {
    val responseDataEnvelope: ApolloResponseEnvelope = ApolloResponseEnvelope(
        ApolloRequestStatus.PROGRESS
    )
    clockInLiveData.emit(responseDataEnvelope)

}
