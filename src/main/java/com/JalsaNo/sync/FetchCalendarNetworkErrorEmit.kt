/*
 * Publishes an error envelope whose message is the localized no-internet string rather than the
 * exception's own text, and keeps the network exception attached.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloNetworkException

/**
 * Emits the error envelope for the network failure branch of fetchCalendarData.
 */

internal suspend fun WfmCalendarService.emitFetchCalendarNetworkError(e: ApolloNetworkException) {
    // The message is fixed, so the attached exception is the only place the failure details
    // remain.
    calendarRepository.calendarLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            message = application.getString(R.string.internet_not_available),
            exception = e
        )
    )
}
