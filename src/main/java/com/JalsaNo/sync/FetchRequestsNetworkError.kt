package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloNetworkException

// Publishes an ERROR envelope with the "internet not available" message
// when fetching the requests fails with a network error.
class FetchRequestsNetworkError(
    private val service: WfmRequestService,
    private val error: ApolloNetworkException
) {

    // NOTE:
    // network error: NO internet connection

    suspend operator fun invoke() {
        // A fixed localized text replaces the exception message, so users see the same wording for
        // every connectivity failure; the exception itself still travels in the fifth argument.
        val requestsLd: ApolloResponseEnvelope =
            ApolloResponseEnvelope(
                ApolloRequestStatus.ERROR,
                null,
                service.application.getString(R.string.internet_not_available ),
                null,
                error,
                null,
                null
            )

        service.requestRepo.requestsLiveData.emit(requestsLd)
    }


}
