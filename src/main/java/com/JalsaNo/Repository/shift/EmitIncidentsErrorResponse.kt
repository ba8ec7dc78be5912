/*
 * Emits an ERROR envelope on clockInLiveData that keeps the GraphQL error list of the Apollo
 * response next to the message, so observers see the server errors as well as the text.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.api.ApolloResponse

internal suspend fun ShiftRepository.emitIncidentsErrorResponse(
    message: String?,
    apolloResponse: ApolloResponse<*>
) {
    clockInLiveData.emit(
        ApolloResponseEnvelope(
            status = ApolloRequestStatus.ERROR,
            message = message,
            errors = apolloResponse.errors
        )
    )
}
