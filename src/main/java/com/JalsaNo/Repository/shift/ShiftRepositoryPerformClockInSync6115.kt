/*
 * Emits a SUCCESS envelope to clockInLiveData whose second argument is the localized
 * clock-in-success string, telling collectors the clock-in succeeded.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Main.R

private suspend fun ShiftRepository.performClockInSync6115() {
    val responseDataEnvelope: ApolloResponseEnvelope = ApolloResponseEnvelope(
        ApolloRequestStatus.SUCCESS, application.getString(R.string.clock_in_success)
    )

    clockInLiveData.emit(responseDataEnvelope)

}
