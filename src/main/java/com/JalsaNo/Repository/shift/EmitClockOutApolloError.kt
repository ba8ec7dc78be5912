/*
 * Reports a GraphQL-level clock-out failure as an ERROR envelope with a message and the response's
 * error list.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Emit error status for Apollo/GraphQL errors.
 */
internal suspend fun ShiftRepository.emitClockOutApolloError(
    apolloResponse: ApolloResponse<*>,
    errorMessage: String
) {
    // Goes through clockInLiveData, so observers of that stream also receive clock-out errors.
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            error = errorMessage,
            errors = apolloResponse.errors
        )
    )
}
