/*
 * Asks WfmGenerateToken for a new token and acts on the result: a 403 publishes an ERROR envelope
 * tagged HTTP_403, while any other outcome reruns the request passed as f.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.network.WfmGenerateToken

import kotlinx.coroutines.Dispatchers

private suspend fun ShiftRepository.handleUnAuthorized2(f: () -> Unit, onFailure: ((String) -> Unit)?) {
    val wfmGenerateToken = WfmGenerateToken(application, sharedPreferences, graphQLClient, shiftDao) { success, accessToken, unauthorized403 ->
        if (unauthorized403) {
            val apolloResponseEnvelope = ApolloResponseEnvelope(ApolloRequestStatus.ERROR, accessToken, accessToken, null, null, null)
            apolloResponseEnvelope.retryRequest = RetryRequest.HTTP_403
            // With success also set, the envelope goes to clockInLiveData and onFailure gets
            // accessToken; without it, the envelope goes to requestUnAuthorizedLiveData on the
            // main dispatcher.
            if (success) {
                JalsaNoApplication.getInstance().launchCoroutine {
                    clockInLiveData.emit(apolloResponseEnvelope)
                }
                onFailure?.invoke(accessToken)
            } else {
                JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.Main) {
                    requestUnAuthorizedLiveData.emit(apolloResponseEnvelope)
                }
            }
        } else {
            // retry the original request
            f.invoke()
        }
    }

    // Nothing happens until this call starts the token request.
    wfmGenerateToken.doGenerateToken()

}
