/*
 * Handles an unauthorized response by asking WfmGenerateToken for a fresh token and reporting the
 * outcome through the shift assignments flow. The callback receives three values: whether the call
 * came from the worker, a message, and a success status. When the status is true, both paths emit
 * an ERROR envelope tagged RetryRequest.HTTP_403, so observers can tell a retry is possible. When
 * it is false, only the caller's onFailure runs.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.network.WfmGenerateToken

import kotlinx.coroutines.Dispatchers

internal suspend fun WfmShiftService.handleUnAuthorizedToken(onFailure: () -> Unit) {
    // The generator is built from the service's own preferences, GraphQL client and shift DAO.
    val wfmGenerateToken = WfmGenerateToken(
        application,
        sharedPreferences,
        graphClient,
        shiftDao
    ) { isFromWorker: Boolean, message: String, status: Boolean ->
            if (status) {
                if (isFromWorker) {
                    // On the worker path, handleForbidden runs before the emit inside the same
                    // launched coroutine, so the emit waits for it.
                    JalsaNoApplication.getInstance()
                        .launchCoroutine {
                            handleForbidden()
                            shiftRepo.fetchShiftAssignmentsLiveData
                                .emit(
                                    ApolloResponseEnvelope(
                                        ApolloRequestStatus.ERROR,
                                        message,
                                        message,
                                        null,
                                        null,
                                        null
                                    ).also { it.retryRequest = RetryRequest.HTTP_403 }
                                )
                        }
                } else {
                    // The non-worker path emits on the main dispatcher and skips handleForbidden.
                    JalsaNoApplication.getInstance()
                        .launchCoroutine(Dispatchers.Main) {
                            shiftRepo.fetchShiftAssignmentsLiveData
                                .emit(
                                    ApolloResponseEnvelope(
                                        ApolloRequestStatus.ERROR,
                                        message,
                                        message,
                                        null,
                                        null,
                                        null
                                    ).also { it.retryRequest = RetryRequest.HTTP_403 }
                                )
                        }
                }
            } else {
                onFailure()
            }
        }
    // The callback above fires only after this call starts token generation.
    wfmGenerateToken.doGenerateToken()
}
