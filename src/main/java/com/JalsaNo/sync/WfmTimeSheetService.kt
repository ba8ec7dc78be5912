/*
 * Fetches the user's time sheets for the last 30 days from a GraphQL endpoint as a background
 * WorkManager job and publishes the outcome through the time sheet repository's stream. doWork
 * runs one request. It emits PROGRESS first. Then it branches on the response: rows built by
 * handleSuccessUserTimeSheetList, an error decided by handleError, or a retry when no response
 * arrived. The Result returned to WorkManager decides whether the job ends, fails or is run again,
 * and generateRequest builds the request that schedules it.
 */
package com.JalsaNo.sync

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.FetchUserTimeSheetQuery
import com.JalsaNo.Main.R
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Model.TimeSheet
import com.JalsaNo.Model.TimeSheetDetail
import com.JalsaNo.Model.TimeSheetSummary
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Repository.timesheet.TimeSheetRepository
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * A coroutine worker whose extra constructor arguments must be supplied by a custom WorkerFactory,
 * because the default factory only calls a (Context, WorkerParameters) constructor. All UI-facing
 * state leaves through timeSheetRepository.timeSheetLiveData; the worker keeps no state of its own
 * between runs.
 */
class WfmTimeSheetService(context: Context, workerParameters: WorkerParameters,
                          graphQLClient: GraphQLClient, private val timeSheetRepository: TimeSheetRepository,
                          private val db: PttNewDatabase, private val sharedPreferences: SharedPreferences,
                          val timerTTClient: TimerTTClient, private val application: Application) :
    CoroutineWorker(context, workerParameters) {

    private val classTag = "WfmTimeSheetService";
    /**
     * The Apollo client is taken from GraphQLClient once, at construction, and reused for the
     * query built in fetchTimeSheetData.
     */
    private val apolloClient = graphQLClient.client;

    /**
     * WorkManager calls this on each attempt, and the returned Result is passed straight back.
     * Retry leads to a later rerun under WorkManager's backoff; success and failure end the
     * request.
     */
    override suspend fun doWork(): Result {
        return fetchTimeSheetData()
    }

    /**
     * Each path emits exactly one envelope after the initial PROGRESS and returns a Result, apart
     * from the success path when the data or its userTimeSheet list is null, which emits nothing
     * more.
     */
    private suspend fun fetchTimeSheetData(): Result{
        // PROGRESS is emitted on the main dispatcher before any network work, so observers can
        // show a loading state while the query runs.
        withContext(Dispatchers.Main) {
            timeSheetRepository.timeSheetLiveData.emit (
                ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.PROGRESS)
            )
        }
        var apolloResponse: ApolloResponse<FetchUserTimeSheetQuery.Data>? = null
        // The date window is based on timerTTClient time, not the device clock. Calendar.add rolls
        // across month and year boundaries, so 30 days back from the 10th of a month lands in the
        // previous month.
        val c = Calendar.getInstance()
        c.time = timerTTClient.getTimeDate()
        c.add(Calendar.DATE, -30)
        try {
            // presentIfNotNull gives Optional.Absent only when getString returns null; otherwise
            // the stored id, or the default, is sent as a present variable.
            val userId = Optional.presentIfNotNull(sharedPreferences.getString("wfm_user_id", ""))
            // Both dates are formatted as yyyy-MM-dd in UTC, so near midnight the UTC day can
            // differ from the local day the subtraction was done in.
            val formattedStartDate = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd", c.timeInMillis, Locale.ENGLISH) // Get timesheets from 30 days back
            val formattedEndDate = DateUtil.getFormattedDateStringUTC("yyyy-MM-dd", timerTTClient.getTimeLong(), Locale.ENGLISH) // Today as end date

            val query = FetchUserTimeSheetQuery(formattedStartDate, formattedEndDate, userId)

            // The header must be added to this call before execute, because execute sends the
            // request with whatever headers are set at that point.
            val fetchWorldCount = apolloClient.query(query)
            fetchWorldCount.addHttpHeader("Request.WFM", "true")
            apolloResponse = fetchWorldCount.execute()
        } catch (apolloNetworkException: ApolloNetworkException) {
            Log.e("[PTT]", "wfm $classTag Response ApolloNetworkException: ${apolloNetworkException.message}")
            withContext(Dispatchers.Main) {
                timeSheetRepository.timeSheetLiveData.emit (
                    ApolloResponseEnvelope(
                        requestStatus = ApolloRequestStatus.ERROR,
                        systemErrMsg = apolloNetworkException,
                        responseMessage = application.getString(R.string.internet_not_available)
                    )
                )
            }
            Result.failure()
        } catch (apolloException: ApolloException) {
            Log.e("[PTT]", "wfm $classTag Response ApolloException: ${apolloException.message}")
            withContext(Dispatchers.Main) {
                timeSheetRepository.timeSheetLiveData.emit (
                    ApolloResponseEnvelope(
                        requestStatus = ApolloRequestStatus.ERROR,
                        systemErrMsg = apolloException,
                        responseMessage = apolloException.message ?: apolloException.toString()
                    )
                )
            }
            return Result.failure()
        } catch (exception: Exception) {
            Log.e("[PTT]", "wfm $classTag Response Exception: ${exception.message}")
            withContext(Dispatchers.Main) {
                timeSheetRepository.timeSheetLiveData.emit (
                    ApolloResponseEnvelope(
                        requestStatus = ApolloRequestStatus.ERROR,
                        systemErrMsg = exception,
                        responseMessage = exception.message ?: exception.toString()
                    )
                )
            }
            return Result.failure()
        }
        // apolloResponse stays null only when the request threw, so a caught network exception ends
        // here as a retry, after its ERROR envelope has already been emitted.
        if(apolloResponse == null){
            return handleRetry()
        }else if(!apolloResponse.hasErrors()) {
            return handleSuccessUserTimeSheetList(apolloResponse.data)
        }else{
            return handleError(apolloResponse.errors)
        }
    }

    /**
     * Turns the server days into a flat list for display. The first element is a sticky
     * column-title row, followed by one TimeSheet per non-null day in server order. For example,
     * two days where the first has 3 details and the second has an empty list give three elements:
     * the title row, day one with 4 details (its title row plus 3 activities), and day two with 0
     * details.
     */
    private suspend fun handleSuccessUserTimeSheetList(wfmUserTimeSheetDataResponse: FetchUserTimeSheetQuery.Data?): Result {
        Log.d("[PTT]", "wfm $classTag success API Response Data : ${wfmUserTimeSheetDataResponse}")
        val localTimeSheetList = ArrayList<TimeSheet>()

        if (wfmUserTimeSheetDataResponse != null) {
            val userTimeSheetList = wfmUserTimeSheetDataResponse.userTimeSheet
            if(userTimeSheetList != null) {
                if(userTimeSheetList.isNotEmpty()){
                    // The top title row gets this list. The list is replaced per day below, so no
                    // day's details end up attached to the title row.
                    var localDetails = ArrayList<TimeSheetDetail>()

                    val headerDate = application.getString(R.string.date_title)
                    val headerShiftName = application.getString(R.string.name_title)
                    val headerShiftTime = application.getString(R.string.shift_title)
                    val timeSheetHeader = TimeSheet(date = headerDate, name = headerShiftName, shift = headerShiftTime,
                        details = localDetails, summary = TimeSheetSummary("", "", ""), isSticky = true)

                    localTimeSheetList.add(timeSheetHeader)

                    for(userTimeSheet in userTimeSheetList){
                        // A fresh list for every day keeps each TimeSheet's details separate. A
                        // day whose details are null or empty still gets an entry, with an empty
                        // list.
                        localDetails = ArrayList<TimeSheetDetail>()
                        if(userTimeSheet != null){
                            val details = userTimeSheet.details

                            if(details != null){
                                if(details.isNotEmpty()){
                                    // A column-title row is added only when the day has details,
                                    // and it is flagged isSticky = true so it is told apart from real
                                    // activities.
                                    val detailHeader = TimeSheetDetail("", MissionActivityType.NONE,
                                        application.getString(R.string.actual_title),
                                        application.getString(R.string.scheduled_title), "", true)
                                    localDetails.add(detailHeader)

                                    for(timeSheetDetail in details){
                                        // A null detail, or a server type outside the listed
                                        // cases, maps to NONE instead of failing the whole list.
                                        val missionActivityType = when(timeSheetDetail?.type){
                                            Activity.START_MISSIONLIST -> MissionActivityType.START_SHIFT
                                            Activity.END_MISSIONLIST -> MissionActivityType.END_SHIFT
                                            Activity.BREAK_START -> MissionActivityType.BREAK_START
                                            Activity.BREAK_END -> MissionActivityType.BREAK_END
                                            Activity.CLOCK_IN -> MissionActivityType.CLOCK_IN
                                            Activity.CLOCK_OUT -> MissionActivityType.CLOCK_OUT
                                            Activity.SCAN -> MissionActivityType.SCAN
                                            Activity.SEND_TEXT -> MissionActivityType.SEND_TEXT
                                            Activity.TAKE_PICTURE -> MissionActivityType.TAKE_PICTURE
                                            Activity.NFC -> MissionActivityType.NFC
                                            Activity.BREAK -> MissionActivityType.BREAK
                                            Activity.NONE -> MissionActivityType.NONE
                                            else -> {
                                                MissionActivityType.NONE
                                            }
                                        }

                                        // A string template turns a null category into the text
                                        // "null" rather than an empty value; the summary hours and
                                        // the date below are built the same way.
                                        val detailModel = TimeSheetDetail("", missionActivityType, timeSheetDetail?.actual,
                                            timeSheetDetail?.scheduled, "${timeSheetDetail?.category}", false)
                                        localDetails.add(detailModel)
                                    }
                                }
                                val timeSheetSummary = userTimeSheet.summary
                                val timeSheetModel = TimeSheet(date = "${userTimeSheet.date}"
                                    , name = userTimeSheet.shift_name, shift = userTimeSheet.shift_time ?: "0",
                                    details = localDetails, summary = TimeSheetSummary("${timeSheetSummary?.work_hours}", "${timeSheetSummary?.rest_hours}", "${timeSheetSummary?.total_hours}"),
                                    isSticky = false
                                )

                                localTimeSheetList.add(timeSheetModel)
                            }
                        }
                    }

                    if(localTimeSheetList.size == 0){
                        withContext(Dispatchers.Main) {
                            timeSheetRepository.timeSheetLiveData.emit (
                                ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.SUCCESS,
                                    message = application.getString(R.string.empty_data), timeSheetList = localTimeSheetList)
                            )
                        }
                    }else{
                        // Emitted with the timesheet_detail message whenever at least the title
                        // row is present.
                        withContext(Dispatchers.Main) {
                            timeSheetRepository.timeSheetLiveData.emit (
                                ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.SUCCESS,
                                    message = application.getString(R.string.timesheet_detail), timeSheetList = localTimeSheetList)
                            )
                        }
                    }
                }else{
                    // The server returned an empty day list. This is still reported as SUCCESS,
                    // with the empty_data message and an empty list.
                    withContext(Dispatchers.Main) {
                        timeSheetRepository.timeSheetLiveData.emit (
                            ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.SUCCESS,
                                message = application.getString(R.string.empty_data), timeSheetList = localTimeSheetList)
                        )
                    }
                }
            }
        }
        // Success is returned even when data or userTimeSheet was null, so WorkManager does not
        // rerun the job in those cases.
        return Result.success()
    }

    /**
     * Used only when the query produced no response object. Returning retry makes WorkManager
     * schedule another attempt, subject to the network constraint from generateRequest.
     */
    private fun handleRetry(): Result {
        Log.i("[PTT]", "wfm $classTag Result retry $TAG_WFM_TIME_SHEET")
        return Result.retry()
    }

    /**
     * Only the first GraphQL error is inspected. Its nonStandardFields carry the MESSAGE text and
     * the ERROR_CODE that picks between stopping, retrying and failing.
     */
    private suspend fun handleError(errors: List<Error>?): Result {
        Log.d("[PTT]", "wfm $classTag  error failure")
        if(errors != null && errors.isNotEmpty()){
            val errorResponse = errors.get(0)
            val customAttr = errorResponse.nonStandardFields
            val message = if(customAttr != null){
                val messageOriginal         = customAttr.get("MESSAGE") as String
                // The user-facing text is the part after the first "|". For example, "E12| Shift
                // closed" becomes "Shift closed", while text with no "|" is shown whole, trimmed.
                val errorStringList         = messageOriginal.split("|")
                if(errorStringList.size > 1){ errorStringList.get(1).trim() } else { messageOriginal.trim()}
            } else {
                applicationContext.getString(R.string.unknown_error)
            }

            // A missing or non-numeric ERROR_CODE becomes null and falls through to the else
            // branch, which fails without retrying.
            val errorCode = if (customAttr != null) customAttr.get("ERROR_CODE") as? Number else null
            when(errorCode){
                // 403 tears down the session-related state: it clears shift assignments, calls
                // generateToken(false), cancels token renewal and WFM event work by tag, and
                // removes the currently open shift from the local database. Unlike the other
                // branches, its emit runs on the worker's dispatcher, not inside
                // withContext(Dispatchers.Main).
                403 -> {
                    Log.i("[PTT]", "WFM $classTag: Cancel all work")
                    timeSheetRepository.timeSheetLiveData.emit(ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.ERROR, responseMessage = message))
                    JalsaNoApplication.getInstance().clearShiftAssignments(message, RetryRequest.HTTP_403)
                    JalsaNoApplication.getInstance().generateToken(false)
                    WorkManager.getInstance(applicationContext).cancelAllWorkByTag("token_renew")
                    WorkManager.getInstance(applicationContext).cancelAllWorkByTag("TAG_WFM_EVENT")

                    // Delete the currently opened shift
                    try {
                        val shiftDao = db.shiftDao()
                        val currentlyOpenedShift = shiftDao.getCurrentlyOpenedShiftSync()

                        if (currentlyOpenedShift != null) {
                            db.shiftDao().delete(currentlyOpenedShift)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return Result.failure()

                }
                // 401 reports PROGRESS with the authenticating message rather than ERROR. It asks
                // for a new token and returns retry, so the next attempt can use the renewed
                // token.
                401 -> {
                    timeSheetRepository.timeSheetLiveData.emit(ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.PROGRESS, message = application.getString(R.string.authenticating)
                        , responseMessage = message))
                    JalsaNoApplication.getInstance().generateToken(true)
                    return Result.retry()
                }
                // 500 is shown as an error but retried, so WorkManager runs the query again later.
                500 -> {
                    timeSheetRepository.timeSheetLiveData.emit( ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.ERROR, responseMessage = message))
                    return Result.retry()
                }
                else -> {
                    timeSheetRepository.timeSheetLiveData.emit(ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.ERROR, responseMessage = message))
                    return Result.failure()
                }
            }
        }else{
            // handleError is only reached after hasErrors was true, so this branch runs only if it
            // is called with a null or empty list.
            timeSheetRepository.timeSheetLiveData.emit(ApolloResponseEnvelope(requestStatus = ApolloRequestStatus.ERROR, responseMessage = application.getString(R.string.unknown_error)))
            return Result.failure()
        }
    }

    companion object {

        /**
         * The tag is used to find or cancel this job in WorkManager and also appears in the retry
         * log.
         */
        const val TAG_WFM_TIME_SHEET = "TAG_WFM_TIME_SHEET"

        /**
         * Builds a one-time request that WorkManager starts only while a network connection is
         * available, tagged with TAG_WFM_TIME_SHEET. The caller must still enqueue it.
         */
        fun generateRequest(): OneTimeWorkRequest {
            val constraints  = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val builder = OneTimeWorkRequest.Builder(WfmTimeSheetService::class.java).setConstraints(constraints).addTag(TAG_WFM_TIME_SHEET)
            val workRequest = builder.build()
            return workRequest
        }
    }
}
