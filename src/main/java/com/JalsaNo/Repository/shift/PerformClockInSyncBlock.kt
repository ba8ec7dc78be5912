/*
 * Sends a clock-in to the server and routes the outcome to the matching handler. `invoke` reads
 * the time from the repository's timer client and runs the preparation step on the main thread. It
 * then builds a `PerformClockInMutation` from the stored user id, the note, a UTC timestamp and
 * the location check result, and executes it through the repository's Apollo client. Exceptions, a
 * missing response, a successful response and GraphQL errors each go to their own handler. Error
 * handling branches on the first error's `ERROR_CODE`.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.PerformClockInMutation
import com.JalsaNo.Main.R
import com.JalsaNo.Main.type.LocationInputPair
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint.LocationConstraint
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PerformClockInSyncBlock(
    private val constraint: WfmUserGeoConstraint,
    private val repository: ShiftRepository,
    private val clockInSource: String?,
    private val optionalNote: String?,
) {

    suspend operator fun invoke() {
        val timeMilliseconds = repository.timerTTClient.timeLong
        // The phase is `PHASE_2` only when no clock-in source was given, and it is used only when
        // the successful response is recorded.
        val trackingPhase = if (clockInSource == null) "PHASE_2" else "PHASE_1"
        withContext(Dispatchers.Main){
        clockInPrepare(repository)
        }
        // `latLng` may be null and is dereferenced only when the constraint is not `N_A`.
        val locationPair = constraint.getLocationConstraint()
        val (locationConstraint, latLng) = locationPair

        var graphQLResponse: ApolloResponse<PerformClockInMutation.Data>? = null
        var graphQLException: Throwable? = null

        try {
            val data = repository.graphQLClient
            val apolloClient = data.client
            graphQLResponse = apolloClient.mutation(
                PerformClockInMutation(
                Optional.presentIfNotNull(clockInSource),
                repository.sharedPreferences.getString("wfm_user_id", "").orEmpty(),
                Optional.presentIfNotNull(optionalNote),
                Optional.presentIfNotNull(
                    DateUtil.getFormattedDateString(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        timeMilliseconds,
                        TimeZone.getTimeZone("UTC"),
                        Locale.ENGLISH
                    )
                ),
                Optional.presentIfNotNull(0),
                Optional.presentIfNotNull(
                    when(locationConstraint){
                        // With `N_A` the list is null, so `presentIfNotNull` leaves the location
                        // argument absent. For any other constraint a null `latLng` makes `!!`
                        // throw inside the try, which the generic `Exception` branch catches.
                        LocationConstraint.N_A -> null
                        else -> listOf(LocationInputPair(latLng!!.latitude, latLng.longitude))
                    }
                ),
                Optional.presentIfNotNull(
                    when(locationConstraint){
                        // `N_A` is reported to the server as `NOT_MATCH`, because no location was
                        // compared.
                        LocationConstraint.N_A -> LocationResultEnum.NOT_MATCH
                        LocationConstraint.MATCH -> LocationResultEnum.MATCH
                        LocationConstraint.NOT_MATCH -> LocationResultEnum.NOT_MATCH
                    }
                ),
                Optional.presentIfNotNull("v2.1.4")
            )).apply {
                // The header is added to this one mutation call only, not to the shared client.
                addHttpHeader("Request.WFM", "true")
            }.execute()
        } catch (netEx: ApolloNetworkException) {
            // `ApolloNetworkException` is a subclass of `ApolloException`, so this catch must come
            // first or network failures would reach the generic Apollo branch.
            graphQLException = netEx
            withContext(Dispatchers.Main){
                clockInNetworkFailure(repository, graphQLException)
            }
        } catch (apolloEx: ApolloException) {
            graphQLException = apolloEx
            Log.e("[PTT]", "wfm ClockIn Response ApolloException: ${apolloEx.message}")
            withContext(Dispatchers.Main){
                clockInApolloFailure(repository, apolloEx, graphQLException)
            }
        } catch (otherEx: Exception) {
            graphQLException = otherEx
            Log.e("[PTT]", "wfm ClockIn Response Exception: ${otherEx.message}")
            withContext(Dispatchers.Main){
                clockInUnexpectedFailure(repository, graphQLException)
            }
        }


        // After any caught exception the response is still null, so this branch also runs and
        // receives the stored exception.
        if (graphQLResponse == null) {

            withContext(Dispatchers.Main){
                clockInMissingResponse(repository, graphQLException)
            }

        } else if (graphQLResponse!!.errors.isNullOrEmpty()) {
            // Recording runs on IO in the application's coroutine scope, so `invoke` returns
            // without waiting for it.
            JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.IO) {
                clockInRecordResponse(repository, locationPair, trackingPhase, graphQLResponse, graphQLResponse, timeMilliseconds)
            }

        } else {
            // Only the first GraphQL error is inspected; its non-standard fields carry `MESSAGE`
            // and `ERROR_CODE`.
            val graphQLError =
                graphQLResponse!!.errors!![0].nonStandardFields
            val errorMessage = if (graphQLError != null) {
                // MESSAGE may carry a '|'-separated prefix; keep the part after it
                val messageText = graphQLError["MESSAGE"] as String
                // A message without a `|` is used whole after trimming.
                val messageText_str = messageText.split("|")
                if (messageText_str.size > 1) {
                    messageText_str[1].trim().toString()
                } else
                    messageText.trim().toString()

            }else repository.application.getString(R.string.unknown_error)

            // `ERROR_CODE` is read as a boxed `Number`, and the checks below compare it with
            // `equals` against `Int` literals.
            val errorCode = if (graphQLError != null) graphQLError["ERROR_CODE"] as Number? else null


            // For 403 the notice is shown on the main thread before the repository's forbidden
            // handling runs.
            if (errorCode == 403) {
                withContext(Dispatchers.Main){
                    clockInForbiddenNotice(repository, errorMessage)
                }

                repository.handleForbidden()
            }
            else if (errorCode == 401) {
                withContext(Dispatchers.Main){
                    clockInUnauthorizedNotice(repository, errorMessage)
                }


                // On 401 the retry callback relaunches the whole clock-in with the same
                // constraint, source and note. The repository receives that callback together with
                // a string handler that goes through `launchOnMain`.
                val callback: () -> Unit = { JalsaNoApplication.getInstance().launchCoroutine { clockInRetry(constraint, repository, clockInSource, optionalNote) } }
                repository.handleUnAuthorized(callback, { launchOnMain(repository, it) })
            }
            else {
                // Any other code, including a missing `ERROR_CODE`, ends here with the extracted
                // message.
                withContext(Dispatchers.Main){
                    clockInUnknownError(repository, graphQLResponse, errorMessage)
                }
            }

        }
    }
    /**
     * Fire-and-forget: starts a main-thread coroutine in the application scope and does not wait
     * for `clockInOnMainRetry`.
     */
    fun launchOnMain(repository: ShiftRepository, s: String) {
        JalsaNoApplication.getInstance().launchCoroutine(Dispatchers.Main) { clockInOnMainRetry(repository, s) }
    }
}
