/*
 * Wraps a caught exception in an ERROR envelope and publishes it on the repository's requests
 * stream.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

// Publishes an ERROR envelope for any other failure while fetching the requests.
class FetchRequestsError(
    private val service: WfmRequestService,
                         private val error: Exception
) {

    suspend operator fun invoke() {
        // The text is error.message, or error.toString() when the message is null; the exception
        // itself fills the error slot.
        val requestsLd: ApolloResponseEnvelope =
            ApolloResponseEnvelope(
                ApolloRequestStatus.ERROR,
                null,
                error.message ?: error.toString(),
                null,
                error,
                null,
                null
            )

        service.requestRepo.requestsLiveData.emit(requestsLd)
    }


}
