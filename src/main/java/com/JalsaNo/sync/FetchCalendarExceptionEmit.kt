/*
 * Publishes an error envelope for any exception, using that one exception for both the message and
 * the attached cause.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun WfmCalendarService.emitFetchCalendarException(e: Exception) {
    // A null message falls back to the exception's toString text.
    calendarRepository.calendarLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            message = e.message ?: e.toString(),
            exception = e
        )
    )
}
