package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloException

// Publishes an ERROR envelope for an Apollo failure while updating a request;
// the message is taken from error, the attached exception is apolloError.
class UpdateRequestApolloError(
    private val service: WfmRequestService,
    private val error: ApolloException,
    private val apolloError: ApolloException
) {

    suspend operator fun invoke() {
        // This builds the same envelope as the fetch variant: text from error, exception from
        // apolloError, toString when the message is null. Both emit to requestsLiveData.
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
