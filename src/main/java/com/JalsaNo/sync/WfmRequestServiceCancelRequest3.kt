/*
 * Reports an ApolloNetworkException as an ERROR envelope on requestRepo.requestsLiveData, with a
 * localized no-internet string as the message.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.apollographql.apollo3.exception.ApolloNetworkException

internal suspend fun WfmRequestService.emitCancelRequest3(exception: ApolloNetworkException) {
                requestRepo.requestsLiveData.emit(
                        ApolloResponseEnvelope(
                                status = ApolloRequestStatus.ERROR,
                                message = application.getString(R.string.internet_not_available),
                                response = exception
                        )
                )
            }
