/*
 * Runs as a WorkManager coroutine worker that loads the WFM user's assigned shifts and then their
 * missions over GraphQL, and reports progress, errors and results through the shift repository's
 * LiveData and emit targets. reloadShiftAssignment works in two stages: a shift-list query, whose
 * entries are parsed into ShiftAssignments and published, and then a mission query for the current
 * day taken from TimerTTClient. A non-empty shift list ends the run with success before the
 * mission stage. Server error codes 403 and 401 and network exceptions each get their own
 * envelope, and a 401 also requests a new token and asks WorkManager to retry. When missions
 * exist, a CLOCK_IN sync request is enqueued.
 */
package com.JalsaNo.sync

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Main.GetAssignedMissionsQuery
import com.JalsaNo.Main.GetAssignedShiftsListQuery
import com.JalsaNo.Main.R
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor takes parameters beyond Context and WorkerParameters, so WorkManager can only
 * build this worker through a factory that supplies them.
 */
class WfmShiftService(
    context: Context,
    workerParameters: WorkerParameters,
    graphQLClient: GraphQLClient,
    shiftRepository: ShiftRepository,
    db: PttNewDatabase,
    val sharedPreferences: SharedPreferences,
    val timerTTClient: TimerTTClient,
    val application: Application
) : CoroutineWorker(context, workerParameters) {
    /**
     * One Apollo client serves both the shift query and the mission query.
     */
    val apolloClient: ApolloClient = graphQLClient.client
    val graphClient = graphQLClient
    val shiftDao = db.shiftDao()
    val shiftRepo = shiftRepository

    /**
     * The whole body runs on the IO dispatcher, so blocking calls inside it stay off the main
     * thread.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        doWorkBody()
    }

    /**
     * Cancels all tagged work, clears the published shift assignments and deletes the locally
     * opened shift row if there is one. It is called when the mission query reports error code
     * 403.
     */
    internal suspend fun handleForbidden() {
        JalsaNoApplication.getInstance().clearAllWorkByTag()

        // postValue can be called from any thread; observers receive null, meaning there are no
        // assignments.
        shiftRepo.shiftAssignmentsLiveData.postValue(null)
        val appShiftEntityLocal =
            shiftDao.getCurrentlyOpenedShiftSync()
        if (appShiftEntityLocal != null) {
            shiftDao.delete(appShiftEntityLocal)
        }
    }

    /**
     * Runs the given callback on the IO dispatcher; here it is used to request a fresh token.
     */
    private suspend fun handleUnAuthorized(callback: () -> Unit) = withContext(Dispatchers.IO) {
        callback()
    }

    /**
     * Publishes a fixed list built by ShiftAssignDummy for the stored user id, which becomes an
     * empty string when none is stored. No network call is made, and the result is always success.
     */
    internal suspend fun reloadDummyShiftAssignment(): Result {
        withContext(Dispatchers.Main) {
            val shiftAssignDummyList = ShiftAssignDummy(sharedPreferences.getString("wfm_user_id", "").orEmpty()).shiftAssignDummyList
            shiftRepo.shiftAssignmentsLiveData.postValue(shiftAssignDummyList)
        }
        return Result.success()
    }

    /**
     * PROGRESS is emitted first so observers can show the waiting message while the query runs.
     */
    internal suspend fun reloadShiftAssignment(): Result {
        shiftRepo.fetchShiftAssignmentsLiveData.emit(
            ApolloResponseEnvelope(
                ApolloRequestStatus.PROGRESS,
                application.getString(R.string.getting_shift_assignments_please_wait),
                application.getString(R.string.getting_shift_assignments_please_wait)
            )
        )

        // The try block sets exactly one of these: the response when the query returns, or the
        // exception when it throws.
        var shiftListResponse: ApolloResponse<GetAssignedShiftsListQuery.Data>? = null
        var shiftListErrorCause: Exception? = null

        // step1: fetch shift assignments
        withContext(Dispatchers.IO) {
            try {
                // block here and wait until request completes (or throws error)
                val getShiftList = apolloClient.query(
                    GetAssignedShiftsListQuery(Optional.presentIfNotNull(sharedPreferences.getString("wfm_user_id", "")))
                ).addHttpHeader("Request.WFM", "true")
                // GraphQL errors arrive inside the response's errors list, while transport
                // failures are thrown and caught below.
                shiftListResponse = getShiftList.execute()
            } catch (e: Exception) {
                shiftListErrorCause = e
            }
        }

        // A local copy is taken so the null check and the elvis branch below work on a value that
        // cannot change.
        val responseGetShiftList = shiftListResponse
        // a missing response, or a response without a shift list, ends as a failure
        responseGetShiftList?.let { response ->
            // step2: get all shift constraints

            // if we get error from server
            val errors = response.errors
            // Only the first error in the list is examined for its message and code.
            if (errors != null && errors.isNotEmpty()) {
                // to extract the error message
                val msg: String

                // step1 handle error message
                if (errors[0].nonStandardFields != null) {
                    val serverErrorMsg = errors[0].nonStandardFields!!["MESSAGE"] as String
                    // split by | and extract the 2nd element if there is one
                    val messages = serverErrorMsg.split("|")
                    // For example, "E12|Shift not found" splits into two parts and gives "Shift
                    // not found"; a message without "|" is kept whole. Only the second part is
                    // used, even when there are more than two.
                    msg = (if (messages.size > 1) messages[1] else serverErrorMsg).trim()
                } else {
                    msg = application.getString(R.string.unknown_error)
                }

                // step2: handle error code
                val errorCode = errors[0].nonStandardFields?.let { it["ERROR_CODE"] as? Number }
                if (errorCode == 403) {
                    val envelope = ApolloResponseEnvelope(ApolloRequestStatus.ERROR, null, msg)
                    // No return follows, so after a 403 the method goes on to the mission stage.
                    envelope.retryRequest = RetryRequest.HTTP_403
                    shiftRepo.fetchShiftAssignmentsLiveData.emit(envelope)
                } else if (errorCode == 401) { // wfm authorize
                    // The 401 case is reported as PROGRESS with an authenticating message rather
                    // than as an error.
                    val envelope = ApolloResponseEnvelope(
                        ApolloRequestStatus.PROGRESS,
                        application.getString(R.string.authenticating), msg
                    )
                    envelope.retryRequest = RetryRequest.HTTP_401
                    shiftRepo.fetchShiftAssignmentsLiveData.emit(envelope)
                    // A new token is requested and the work retried, with WorkManager's backoff,
                    // so the next run can use it.
                    handleUnAuthorized {
                        JalsaNoApplication.getInstance().generateToken(true)
                    }
                    // retry lets WorkManager rerun the worker after its backoff, and the next run
                    // can then use the new token.
                    return Result.retry()
                } else {
                    // Any other error code emits the raw errors list, and the method then
                    // continues to the mission stage.
                    shiftRepo.fetchShiftAssignmentsLiveData.emit(
                        ApolloResponseEnvelope(ApolloRequestStatus.ERROR, errors = errors)
                    )
                }
            } else { // if success
                // to parse shift constraints
                val shiftAssignments: MutableList<ShiftAssignments> = ArrayList()
                // This only records that at least one entry failed to parse; failed entries are
                // left out of the list.
                var parseError: String? = null

                // A null list makes the whole let result null, so the elvis branch below runs and
                // reports a generic error. An empty list skips publishing and falls through to the
                // mission stage.
                response.data?.missionListAssignments?.let { missionAssignedShiftList ->
                    if (missionAssignedShiftList.isNotEmpty()) {
                        // LiveData.value may only be set on the main thread, so this switches to
                        // Main.
                        withContext(Dispatchers.Main) {
                            // clear the previously published shift list
                            shiftRepo.shiftAssignmentsLiveData.value = null
                        }
                        // parse shift constraints
                        withContext(Dispatchers.Default) {
                            // For example, three entries where one parses to null publish two
                            // assignments and log the parse error once.
                            for (missionAssignedShift in missionAssignedShiftList) {
                                val shiftAssign = ShiftAssignEntity.initShiftAssignment(
                                    missionAssignedShift,
                                    sharedPreferences.getString("wfm_user_id", "").orEmpty()
                                )
                                if (shiftAssign != null) {
                                    shiftAssignments.add(shiftAssign)
                                } else {
                                    parseError = "There was an error parsing the shift constraints."
                                }
                            }
                        }
                        // The list is published even when some entries failed to parse.
                        withContext(Dispatchers.Main) {
                            // publish initial shift list now
                            shiftRepo.shiftAssignmentsLiveData.value = shiftAssignments
                            parseError?.let { Log.e("[PTT]", it) }
                        }
                        emitAssignedShiftFetched()
                        // Returning here skips the mission query whenever a non-empty shift list
                        // was received.
                        return Result.success()
                    }
                }
            }
        } ?: run {
            // This branch also runs when the response had no shift list; the cause is then null,
            // so the generic-error path is taken and logs "Exception null".
            val error = shiftListErrorCause
            if (error is ApolloNetworkException) {
                Log.e("[PTT]", "wfm WorkManager ShiftService  ApolloNetworkException $error")
                withContext(Dispatchers.Main) {
                    // OnFetchNetworkError
                    val retryRequest = RetryRequest.ERROR_CUSTOM
                    retryRequest.setShiftAndMissionLists(
                        application.getString(R.string.check_internet_connection)
                    )
                    shiftRepo.fetchShiftAssignmentsLiveData.emit(
                        ApolloResponseEnvelope(
                            ApolloRequestStatus.ERROR_NETWORK,
                            null,
                            application.getString(R.string.check_internet_connection),
                            null,
                            retryRequest = retryRequest
                        )
                    )
                }
            } else {
                Log.e("[PTT]", "wfm WorkManager ShiftService  Exception $error")
                withContext(Dispatchers.Main) {
                    shiftRepo.fetchShiftAssignmentsLiveData.emit(
                        ApolloResponseEnvelope(
                            ApolloRequestStatus.ERROR,
                            null,
                            application.getString(R.string.generic_error_message),
                            null,
                            retryRequest = RetryRequest.ERROR_CUSTOM
                        )
                    )
                }
            }
            // failure tells WorkManager not to retry this run.
            return Result.failure()
        }

        var responseGetMissionList: ApolloResponse<GetAssignedMissionsQuery.Data>? = null
        var missionListErrorCause: Exception? = null

        // step3: fetch mission assignments
        withContext(Dispatchers.IO) {
            try {
                // block here and wait until request completes (or throws error)
                val getMissionList = apolloClient.query(
                    GetAssignedMissionsQuery(
                        Optional.presentIfNotNull(sharedPreferences.getString("wfm_user_id", "")),
                        Optional.presentIfNotNull(
                            DateUtil.getFormattedDateString("yyyy-MM-dd", timerTTClient.timeLong, locale = Locale.ENGLISH)
                        )
                    )
                ).addHttpHeader("Request.WFM", "true")
                responseGetMissionList = getMissionList.execute()
            } catch (e: ApolloNetworkException) {
                missionListErrorCause = e
            } catch (e: Exception) {
                missionListErrorCause = e
            }
        }
        // The response is null only when the query threw, and missionListErrorCause then holds the
        // exception.
        if (responseGetMissionList == null) {
            if (missionListErrorCause is ApolloNetworkException) {
                Log.e(
                    "[PTT]",
                    "wfm WorkManager ShiftService  ApolloNetworkException $missionListErrorCause"
                )
                withContext(Dispatchers.Main) {
                    // OnFetchMissionsNetworkError
                    val retryRequest = RetryRequest.ERROR_CUSTOM
                    retryRequest.setShiftAndMissionLists(
                        application.getString(R.string.check_internet_connection)
                    )
                    shiftRepo.fetchMissionAssignmentsLiveData.emit(
                        ApolloResponseEnvelope(
                            ApolloRequestStatus.ERROR_NETWORK,
                            null,
                            application.getString(R.string.check_internet_connection),
                            null,
                            retryRequest = retryRequest
                        )
                    )
                }
            } else {
                Log.e("[PTT]", "wfm WorkManager ShiftService  Exception $missionListErrorCause")
                withContext(Dispatchers.Main) {
                    shiftRepo.fetchMissionAssignmentsLiveData.emit(
                        ApolloResponseEnvelope(
                            ApolloRequestStatus.ERROR,
                            null,
                            application.getString(R.string.generic_error_message),
                            null,
                            retryRequest = RetryRequest.ERROR_CUSTOM
                        )
                    )
                }
            }
            // Both exception paths end in failure with no retry.
            return Result.failure()
        } else {

            // to extract the error message
            val msg: String

            // if we get error from server
            val errors = responseGetMissionList!!.errors
            if (errors != null && errors.isNotEmpty()) {
                // As with the shift list, only the first error's fields decide the message and the
                // code.
                val nonStandardFields = errors[0].nonStandardFields

                // handle error message
                if (nonStandardFields != null) {
                    val serverErrorMsg = nonStandardFields["MESSAGE"] as String
                    // split by | and extract the 2nd element if there is one
                    val messages = serverErrorMsg.split("|")
                    // This uses the same "|" rule as the shift query: the trimmed second part if
                    // there is one, otherwise the whole message.
                    msg = (if (messages.size > 1) messages[1] else serverErrorMsg).trim()
                } else {
                    msg = application.getString(R.string.unknown_error)
                }
                withContext(Dispatchers.Main) {
                    val errorCode = nonStandardFields?.let { it["ERROR_CODE"] as? Number }
                    if (errorCode == 403) {
                        // On 403, local work and the open shift are cleared before the error is
                        // emitted.
                        handleForbidden()
                    }
                    shiftRepo.fetchMissionAssignmentsLiveData.emit(
                        ApolloResponseEnvelope(ApolloRequestStatus.ERROR, null, msg, errors)
                    )
                }
                // Any server error on the mission query ends the run with failure, including 403.
                return Result.failure()
            } else {
                val getAssignedMissionsData = responseGetMissionList!!.data
                val assignedMissionsData = getAssignedMissionsData?.missionAssignments

                // When missions exist, they are not emitted here; the enqueued CLOCK_IN request
                // with wfmPhase "PHASE_2" takes over.
                if (assignedMissionsData != null && assignedMissionsData.isNotEmpty()) {
                    val request = WfmSyncService.generateRequest(
                        WfmSyncService.Action.CLOCK_IN,
                        wfmPhase = "PHASE_2"
                    )
                    Log.d("[PTT]", "wfm workName: CLOCK_IN")
                    // The application context is used so the WorkManager instance does not depend
                    // on this worker's context.
                    val workManager = WorkManager.getInstance(JalsaNoApplication.getAppContext())
                    workManager.enqueue(request)
                } else if (assignedMissionsData != null) { // no missions assigned
                    withContext(Dispatchers.Main) {
                        shiftRepo.fetchMissionAssignmentsLiveData.emit(
                            ApolloResponseEnvelope(ApolloRequestStatus.SUCCESS, data = assignedMissionsData)
                        )
                    }
                } else { // no mission list in the response
                    // When the response has no mission list at all, SUCCESS carries only the
                    // empty-data message.
                    withContext(Dispatchers.Main) {
                        shiftRepo.fetchMissionAssignmentsLiveData.emit(
                            ApolloResponseEnvelope(ApolloRequestStatus.SUCCESS, application.getString(R.string.empty_data))
                        )
                    }
                }
            }
        }

        // This point is reached only on the no-error mission paths: missions enqueued, an empty
        // list, or no list.
        return Result.success()
    }
}
