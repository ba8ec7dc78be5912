package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

// Publishes a SUCCESS envelope once the requests list has been handled.
class HandleSuccessRequestsListEmit(
    private val service: WfmRequestService
) {

    suspend operator fun invoke() {

        // all other envelope fields keep their defaults
        val requestsLd: ApolloResponseEnvelope =
            ApolloResponseEnvelope(
                ApolloRequestStatus.SUCCESS
            )

        // This uses the same stream as the fetch and update errors, so observers read every
        // outcome from one place.
        service.requestRepo.requestsLiveData.emit(requestsLd)

    }


}
