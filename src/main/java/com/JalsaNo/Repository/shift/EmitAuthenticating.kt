/*
 * Reports an in-progress authentication step on clockInLiveData, with the localized authenticating
 * text as data and the caller's message.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun ShiftRepository.emitAuthenticating(message: String?) {
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.PROGRESS,
            data = application.getString(R.string.authenticating),
            message = message
        )
    )
}
