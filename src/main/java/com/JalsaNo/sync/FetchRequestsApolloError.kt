package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloException

// Publishes an ERROR envelope for an Apollo failure while fetching the requests;
// the message is taken from error, the attached exception is apolloError.
class FetchRequestsApolloError(
    private val service: WfmRequestService,
    private val error: ApolloException,
    private val apolloError: ApolloException
) {

    suspend operator fun invoke() {
        // The text comes from error but the attached exception is apolloError, so the two may
        // differ; toString covers a null message, keeping the text non-null.
        val requestsLd: ApolloResponseEnvelope =
            ApolloResponseEnvelope(
                ApolloRequestStatus.ERROR,
                null,
                error.message ?: error.toString(),
                null,
                apolloError,
                null,
                null
            )

        service.requestRepo.requestsLiveData.emit(requestsLd)
    }


}
