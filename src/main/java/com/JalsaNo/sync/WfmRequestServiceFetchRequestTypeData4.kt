/*
 * Emits an ERROR envelope on requestRepo.requestsLiveData, taking its text from error and its
 * response from exception, which may be different objects.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloException

internal suspend fun WfmRequestService.emitFetchRequestTypeData4(error: ApolloException, exception: ApolloException) {
            requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                            status = ApolloRequestStatus.ERROR,
                            message = error.message ?: error.toString(),
                            response = exception
                    )
            )
        }
