/*
 * Publishes an error envelope built from two Apollo exceptions.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloException

// The message comes from e, the envelope carries cause.
internal suspend fun WfmCalendarService.emitFetchCalendarApolloError(e: ApolloException, cause: ApolloException) {
    // If e has no message, its toString text is used, so the envelope message is never null.
    calendarRepository.calendarLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            message = e.message ?: e.toString(),
            exception = cause
        )
    )
}
