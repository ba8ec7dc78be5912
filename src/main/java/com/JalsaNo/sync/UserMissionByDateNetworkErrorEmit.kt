/*
 * Publishes an error envelope with the localized no-internet string as its message, keeping the
 * network exception attached.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloNetworkException

internal suspend fun WfmCalendarService.emitUserMissionByDateNetworkError(e: ApolloNetworkException) {
    // The fixed message hides e's own text, which is reachable only through the exception field.
    calendarRepository.calendarLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            message = application.getString(R.string.internet_not_available),
            exception = e
        )
    )
}
