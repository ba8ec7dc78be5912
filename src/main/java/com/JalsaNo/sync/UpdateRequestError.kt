/*
 * Wraps a failed update's exception in an ERROR envelope and publishes it on the repository's
 * requests stream.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

// Publishes an ERROR envelope for any other failure while updating a request.
class UpdateRequestError(
                         private val service: WfmRequestService,
                         private val error: Exception
) {

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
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

        // Update failures go out on the same requestsLiveData stream that fetch results use.
        service.requestRepo.requestsLiveData.emit(requestsLd)

    }


}
