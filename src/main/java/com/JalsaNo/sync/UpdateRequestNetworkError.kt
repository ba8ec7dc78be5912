package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloNetworkException

// Publishes an ERROR envelope with the "internet not available" message
// when updating a request fails with a network error.
class UpdateRequestNetworkError(
    private val service: WfmRequestService,
                               private val error: ApolloNetworkException) {

    // NOTE:
    // network error: NO internet connection

    suspend operator fun invoke() {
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


        // Update failures go to requestsLiveData just like fetch failures, so observers cannot
        // tell them apart by stream, and the fixed offline text does not say which either.
        service.requestRepo.requestsLiveData.emit(requestsLd)

    }

}
