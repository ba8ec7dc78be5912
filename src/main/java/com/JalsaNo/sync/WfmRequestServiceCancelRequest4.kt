/*
 * Reports an Apollo failure as an ERROR envelope on requestRepo.requestsLiveData, taking the text
 * from one exception and the payload from another.
 */
package com.JalsaNo.sync

import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloException

internal suspend fun WfmRequestService.emitCancelRequest4(error: ApolloException, exception: ApolloException) {
            requestRepo.requestsLiveData.emit(
                    ApolloResponseEnvelope(
                            status = ApolloRequestStatus.ERROR,
                            message = error.message ?: error.toString(),
                            response = exception
                    )
            )
        }
