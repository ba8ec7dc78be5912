/*
 * Publishes an ERROR envelope on requestRepo.requestsLiveData, with the message taken from error
 * and the attached response taken from exception.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloException

internal suspend fun WfmRequestService.emitCreateRequest4(error: ApolloException, exception: ApolloException) {
            requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                            status = ApolloRequestStatus.ERROR,
                            message = error.message ?: error.toString(),
                            response = exception
                    )
            )
        }
