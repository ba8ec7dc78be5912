/*
 * Reports a GraphQL-level clock-in failure as an ERROR envelope that carries both a readable
 * message and the response's own error list.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Emit error status for Apollo/GraphQL errors.
 */
internal suspend fun ShiftRepository.emitClockInApolloError(
    apolloResponse: ApolloResponse<*>,
    errorMessage: String
) {
    // The errors list may be null when the response reported none.
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            error = errorMessage,
            errors = apolloResponse.errors
        )
    )
}
