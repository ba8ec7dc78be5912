/*
 * Reports any Exception as an ERROR envelope on requestRepo.requestsLiveData and keeps the
 * exception as the response.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope

internal suspend fun WfmRequestService.emitCancelRequest5(exception: Exception) {
        requestRepo.requestsLiveData.emit(
                ApolloResponseEnvelope(
                        status = ApolloRequestStatus.ERROR,
                        message = exception.message ?: exception.toString(),
                        response = exception
                )
        )
    }
