/*
 * Runs as a WorkManager background job that fetches a user's mission schedule from the WFM GraphQL
 * backend and hands it to the calendar UI. generateRequest packs an Action and its date arguments
 * into the work input. doWork checks that an action is present and that a shift is open, then runs
 * either the date-range calendar query or the single-date mission query. Each query emits
 * PROGRESS, runs on the shared Apollo client with the user id from shared preferences, and then
 * goes to a success mapper, handleError or a retry. The mappers build ShiftMissions and publish
 * them on the calendar repository's stream; only the single-date path also stores them in the
 * database under the open shift.
 */
package com.JalsaNo.sync

import com.JalsaNo.Util.DateUtil.formatISO8601StringToDate
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.hasKeyWithValueOfType
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.MissionPriority
import com.JalsaNo.DB.ptt_new.entity.OrderType
import com.JalsaNo.DB.ptt_new.entity.TaskCategory
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.GetAllMissionAssignmentsQuery
import com.JalsaNo.Main.GetUserMissionByDateQuery
import com.JalsaNo.Main.R
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.OneToTenPriority
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Repository.calendar.CalendarRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Repository.shift.model.AttachMentsFiles
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails
import com.JalsaNo.Repository.shift.model.QuestionType
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor takes collaborators beyond the context and WorkerParameters. The default
 * WorkManager factory passes only those two, so a custom WorkerFactory has to build this worker
 * and supply the repositories, database, preferences, time client and application.
 */
class WfmCalendarService(context: Context,
                         workerParameters: WorkerParameters,
                         graphQLClient: GraphQLClient,
                         val calendarRepository: CalendarRepository,
                         val missionRepository: MissionRepository,
                         val db: PttNewDatabase,
                         val sharedPreferences: SharedPreferences,
                         val timerTTClient  : TimerTTClient,
                         val application: Application
) : CoroutineWorker(context, workerParameters) {

    private val classTag = "WfmCalendarService"
    /**
     * The Apollo client is taken from the wrapper once per worker instance, and both queries run
     * through it.
     */
    private val apolloClient = graphQLClient.client
    /**
     * Only doWork's open-shift check uses this cached DAO; the other methods call db.shiftDao()
     * again.
     */
    private val shiftDao = db.shiftDao()

    companion object {

        // generateRequest adds this tag to every request it builds, so all calendar jobs can be
        // observed or cancelled together by this tag. The action name is added as a second tag.
        const val TAG_WFM_CALENDAR = "TAG_WFM_CALENDAR"

        // These are the input-data keys. EXTRA_ACTIONS holds Action.name, and doWork compares the
        // stored string with the enum names.
        const val EXTRA_ACTIONS = "EXTRA_ACTIONS"
        const val EXTRA_FROM_DATE = "EXTRA_FROM_DATE"
        const val EXTRA_TO_DATE = "EXTRA_TO_DATE"
        const val EXTRA_USERMISSION_DATE = "EXTRA_USERMISSION_DATE"

        // Builds a one-time request that runs only while a network connection is available. For
        // CALENDAR_DATA only the from and to dates are stored; any other action stores only
        // userMissionDate, and the other arguments are ignored. Example:
        // generateRequest(Action.MISSION_DATA, userMissionDate = d) gives input {EXTRA_ACTIONS:
        // "MISSION_DATA", EXTRA_USERMISSION_DATE: d} and the tags TAG_WFM_CALENDAR and
        // MISSION_DATA. A date passed explicitly as null is stored as null, read back as null, and
        // sent to the server as "0".
        fun generateRequest(action: Action, fromDate: String? = "", toDate: String? = "", userMissionDate: String? = ""): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString(EXTRA_ACTIONS, action.name)
            when (action) {
                Action.CALENDAR_DATA -> {
                    data.putString(EXTRA_FROM_DATE, fromDate)
                    data.putString(EXTRA_TO_DATE, toDate)
                }

                else -> {
                    data.putString(EXTRA_USERMISSION_DATE, userMissionDate)
                }
            }

            // Naming the worker class here makes WorkManager create a WfmCalendarService through
            // its factory once the network constraint is met.
            return OneTimeWorkRequest.Builder(WfmCalendarService::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag(TAG_WFM_CALENDAR)
                .addTag(action.name)
                .setInputData(data.build())
                .build()
        }
    }

    /**
     * Selects which query doWork runs. The constant's name travels in the input data and in the
     * second work tag. doWork only tests for CALENDAR_DATA, so renaming that constant would send
     * already enqueued calendar requests down the mission path.
     */
    enum class Action {
        CALENDAR_DATA,
        MISSION_DATA
    }

    /**
     * Queries all mission assignments for the stored WFM user between fromDate and toDate, with
     * null dates sent as "0". The outcome becomes a work Result. With no response object the work
     * goes to handleRetry. A response with no GraphQL errors goes to
     * handleSuccessUserCalendarList, and a response with errors goes to handleError.
     */
    private suspend fun fetchCalendarData(fromDate: String?, toDate: String?): Result {
        var apolloCall: ApolloResponse<GetAllMissionAssignmentsQuery.Data>? = null

        // PROGRESS is emitted on the main dispatcher before the request starts, so observers see a
        // loading state while the network call is in flight.
        withContext(Dispatchers.Main) {
            calendarRepository.getCalendarLiveData().emit(
                ApolloResponseEnvelope(ApolloRequestStatus.PROGRESS)
            )
        }

        // On an exception apolloCall stays null and the work is retried below
        try {
            // The user id is read at run time, so a changed id applies to the next attempt. Only a
            // null result from getString reaches the "0" fallback; an absent key returns the ""
            // default given here. The Request.WFM header is added to this call only.
            apolloCall = apolloClient.query(
                GetAllMissionAssignmentsQuery(
                    sharedPreferences.getString("wfm_user_id", "") ?: "0",
                    fromDate?:"0",
                    toDate?:"0"
                )
            )
                .addHttpHeader("Request.WFM", "true")
                .execute()

        } catch (e: ApolloNetworkException) {
            // The catch clauses go from the narrowest Apollo type up to Exception. Each one logs
            // and pushes an ERROR envelope carrying the exception message to the calendar stream.
            Log.e("[PTT]", "wfm $classTag Response ApolloNetworkException: ${e.message}")
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.ERROR,
                        apiErrorResponse = e.message
                    )
                )
            }
            Result.failure()
        } catch (e: ApolloException) {
            Log.e("[PTT]", "wfm $classTag Response ApolloException: ${e.message}")
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.ERROR,
                        apiErrorResponse = e.message
                    )
                )
            }
            Result.failure()
        } catch (e: Exception) {
            Log.e("[PTT]", "wfm $classTag Response Exception: ${e.message}")
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.ERROR,
                        apiErrorResponse = e.message
                    )
                )
            }
            Result.failure()
        }

        Log.d("[PTT]", "wfm $classTag API success Response Data : $apolloCall")

        // hasErrors is checked only on a non-null response. The success branch also passes data
        // that may be null, and the mapper returns success for that case without emitting.
        return when {
            apolloCall == null -> handleRetry()
            !apolloCall.hasErrors() -> handleSuccessUserCalendarList(apolloCall.data)
            else -> handleError(apolloCall.errors)
        }
    }

    /**
     * Uses the same request pattern as fetchCalendarData, but for a single day. It queries the
     * stored user's missions for date, with null sent as "0", and routes the response to
     * handleSuccessMissionDataByDate, handleError or handleRetry.
     */
    private suspend fun getUserMissionByDate(date: String?): Result{

        var apolloCall: ApolloResponse<GetUserMissionByDateQuery.Data>? = null

        withContext(Dispatchers.Main) {
            calendarRepository.getCalendarLiveData().emit(
                ApolloResponseEnvelope(ApolloRequestStatus.PROGRESS)
            )
        }

        // On an exception apolloCall stays null and the work is retried below
        try {
            // The user id and header handling match the range query, so a change to one query
            // usually has to be made to both.
            apolloCall = apolloClient.query(
                GetUserMissionByDateQuery(
                    sharedPreferences.getString("wfm_user_id", "") ?: "0",
                    date ?: "0"
                )
            )
                .addHttpHeader("Request.WFM", "true")
                .execute()

        } catch (e: ApolloNetworkException) {
            Log.e("[PTT]", "wfm $classTag Response ApolloNetworkException: ${e.message}")
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.ERROR,
                        apiErrorResponse = e.message
                    )
                )
            }
            Result.failure()
        } catch (e: ApolloException) {
            Log.e("[PTT]", "wfm $classTag Response ApolloException: ${e.message}")
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.ERROR,
                        apiErrorResponse = e.message
                    )
                )
            }
            Result.failure()
        } catch (e: Exception) {
            Log.e("[PTT]", "wfm $classTag Response Exception: ${e.message}")
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.ERROR,
                        apiErrorResponse = e.message
                    )
                )
            }
            Result.failure()
        }

        Log.d("[PTT]", "wfm $classTag getUserMissionByDate API success Response Data : $apolloCall")

        return when {
            apolloCall == null -> handleRetry()
            !apolloCall.hasErrors() -> handleSuccessMissionDataByDate(apolloCall.data)
            else -> handleError(apolloCall.errors)
        }
    }

    /**
     * Maps a GraphQL error list to a work Result. Only the first error's nonStandardFields are
     * read: MESSAGE gives the text shown to the user and ERROR_CODE picks the branch. Codes 401
     * and 500 return retry. Code 403, any other code, a missing code, and an empty or null list
     * return failure. Example: [{MESSAGE: "Expired", ERROR_CODE: 401}] emits PROGRESS with the
     * authenticating text, requests a token and retries.
     */
    private suspend fun handleError(errors: List<Error>?): Result {
        Log.d("[PTT]", "wfm $classTag  error failure")

        // A null list returns failure without emitting anything, so the stream still holds the
        // PROGRESS sent before the query.
        if (errors == null) return Result.failure()
        if (errors.isEmpty()) {
            calendarRepository.getCalendarLiveData().emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    apiErrorResponse = application.getString(R.string.unknown_error)
                )
            )
            return Result.failure()
        }
        // Errors after the first are ignored. nonStandardFields holds the keys an error carries
        // outside the standard GraphQL error fields.
        val error = errors[0].nonStandardFields
        // The unknown_error string is used when there are no extra fields or when MESSAGE is
        // absent or null.
        var errorMessage: String = applicationContext.getString(R.string.unknown_error)
        if (error != null) {
            errorMessage =
                error["MESSAGE"] as String? ?: applicationContext.getString(R.string.unknown_error)
        }

        // Only an Int under ERROR_CODE selects a coded branch. A missing key, or no extra fields
        // at all, gives null and falls to the final else.
        val errorCode = error?.get("ERROR_CODE") as Int?
        if (errorCode != null && errorCode == 403) {
            Log.i("[PTT]", "WFM $classTag: Cancel all work")
            calendarRepository.getCalendarLiveData().emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    apiErrorResponse = errorMessage
                )
            )
            // A 403 clears the app's shift assignments with the HTTP_403 reason. It then calls
            // generateToken with false, unlike the true used for 401, and cancels work tagged
            // token_renew and TAG_WFM_EVENT.
            JalsaNoApplication.getInstance().clearShiftAssignments(errorMessage, RetryRequest.HTTP_403)
            JalsaNoApplication.getInstance().generateToken(false)
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("token_renew")
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("TAG_WFM_EVENT")
            try {
                // The open shift is then deleted from the database. An exception here is only
                // printed, so the method still returns failure instead of throwing.
                val currentShift = db.shiftDao().getCurrentlyOpenedShiftSync()
                if (currentShift != null) db.shiftDao().delete(currentShift)
            }catch (e:Exception)
            {
                e.printStackTrace()
            }
            return Result.failure()

        } else if (errorCode != null && errorCode == 401) {
            // A 401 reports PROGRESS, not ERROR, with the authenticating text and the server
            // message. It requests a token and returns retry, so WorkManager reruns the query
            // after its backoff.
            calendarRepository.getCalendarLiveData().emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.PROGRESS,
                    application.getString(R.string.authenticating),
                    errorMessage
                )
            )
            JalsaNoApplication.getInstance().generateToken(true)
            return Result.retry()

        } else if (errorCode != null && errorCode == 500) {
            // A 500 shows the error to the observer but still returns retry, so the query runs
            // again later.
            calendarRepository.getCalendarLiveData().emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    apiErrorResponse = errorMessage
                )
            )
            return Result.retry()
        }

        else{
            // Any other code, or no code, ends the work after the message is shown.
            calendarRepository.getCalendarLiveData().emit(
                ApolloResponseEnvelope(
                    ApolloRequestStatus.ERROR,
                    apiErrorResponse = errorMessage
                )
            )
            return Result.failure()
        }
    }

    /**
     * Used when no response object exists. WorkManager reschedules the work with backoff, and the
     * network constraint still applies to the next run.
     */
    private fun handleRetry(): Result {
        Log.i("[PTT]", "wfm $classTag Result retry TAG_WFM_CALENDAR")
        return Result.retry()
    }

    /**
     * Turns each user mission returned for one date into a ShiftMissions, saves the whole list
     * under the open shift, and publishes it with the scheduler_detail message. A null response or
     * null list returns success without emitting. An empty list publishes SUCCESS with the
     * empty_data message and saves nothing.
     */
    private suspend fun handleSuccessMissionDataByDate(response: GetUserMissionByDateQuery.Data?): Result{
        Log.d("[PTT]", "wfm $classTag handleSuccessMissionDataByDate success API Response Data : $response")

        val shiftMissionArrayList = ArrayList<ShiftMissions>()

        if (response == null || response.userMissionsByDate == null) {
            return Result.success()
        }

        if (response.userMissionsByDate.isEmpty())
        {
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.SUCCESS,
                        failureMessage = application.getString(R.string.empty_data),
                        assignmentsList = shiftMissionArrayList
                    )
                )
            }
            return Result.success()
        }
        // Each element adds exactly one entry, even a null element. For a null element every field
        // falls back to its default: empty id and name, NONE activity, PENDING status, TEN
        // priority and no questions.
        response.userMissionsByDate.forEach { getUserMissionByDateResp ->


            val missionDetail = getUserMissionByDateResp?.mission_assignment?.mission

            val linkedQuestions = ArrayList<ChecklistQuestions>()
            // UUID.fromString followed by toString rewrites the id in canonical lowercase form;
            // for example, "123E4567-E89B-12D3-A456-426614174000" becomes
            // "123e4567-e89b-12d3-a456-426614174000". A string that is not a UUID makes fromString
            // throw IllegalArgumentException, which propagates out of doWork. A missing checklist
            // gives an empty id.
            val checklistId = missionDetail?.checklist?._id?.let {
                java.util.UUID.fromString(it as String).toString()
            } ?: ""
            val checklistName = missionDetail?.checklist?.name ?: ""

            // The order is read once per checklist and copied into every question. An absent or
            // unmapped value defaults to FREE.
            val orderType = when (missionDetail?.checklist?.order) {
                OrderTypeEnum.Free -> OrderType.FREE
                OrderTypeEnum.Reverse -> OrderType.REVERSE
                OrderTypeEnum.Random -> OrderType.RANDOM
                OrderTypeEnum.Straight -> OrderType.STRAIGHT
                else -> OrderType.FREE
            }

            // Questions keep the server order and their serial number, which is 0 when missing.
            // Each question needs a non-null question object whose _id is a UUID string, and the
            // id is made canonical like the checklist id. An unmapped question type becomes
            // TEXT_INPUT. Options and expected answers are passed as received.
            missionDetail?.checklist?.orderQuestions?.forEach { orderQuestion ->
                linkedQuestions.add(
                    ChecklistQuestions(
                        checklistId,
                        checklistName,
                        java.util.UUID.fromString(orderQuestion?.question?._id as String).toString(),
                        orderQuestion.question.question,
                        orderQuestion.question.is_required ?: false,
                        when (orderQuestion.question.questionsType) {
                            QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                            QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                            QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                            QuestionEnum.YES_NO -> QuestionType.YES_NO
                            else -> QuestionType.TEXT_INPUT
                        },
                        orderQuestion.question.options ?: listOf(),
                        orderQuestion.question.expectedAns ?: listOf(),
                        orderType = orderType,
                        serialNumber = orderQuestion.serial_number ?: 0
                    )
                )
            }


            // Null attachments are skipped. For an attachment that is present, a null media_id,
            // media_type or name becomes the text "null" through toString.
            val attachmentFiles = ArrayList<AttachMentsFiles>()
            missionDetail?.attachments?.forEach {
                if (it!=null)
                {
                    attachmentFiles.add(
                        AttachMentsFiles(
                            mediaID = it.media_id.toString(),
                            mediaType = it.media_type.toString(),
                            mediaName = it.name.toString(),
                        )
                    )
                }
            }

            // The arguments are positional, so their order must match the ShiftMissions
            // constructor. The id is the user-mission _id, made canonical in the same way as the
            // checklist id.
            val shiftMissions = ShiftMissions(
                getUserMissionByDateResp?._id?.let {
                    java.util.UUID.fromString(it as String).toString()
                } ?: "",
                missionDetail?.name ?: "",
                missionDetail?.description,
                when (missionDetail?.activity) {
                    // START_MISSIONLIST and END_MISSIONLIST map to the shift start and end types.
                    // Any other or missing activity becomes NONE.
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
                    else -> MissionActivityType.NONE
                },
                getUserMissionByDateResp?.mission_assignment?.startTime?.let {
                    (
                        it as String
                    ).formatISO8601StringToDate()
                },
                missionDetail?.duration,
                missionDetail?.location?.toList()?.filterNotNull()?.map { locationDetail ->

                    GeoCords(lat = locationDetail.latitude, long = locationDetail.longitude)
                } ?: listOf(),
                linkedQuestions,
                missionDetail?.prQrCode,
                missionDetail?.nfc,
                when (getUserMissionByDateResp?.mission_status) {
                    // Only COMPLETED and IN_PROGRESS are carried over. Any other status, including
                    // null, is stored as PENDING.
                    MissionStatus.COMPLETED -> MissionEntityStatus.COMPLETED
                    MissionStatus.IN_PROGRESS -> MissionEntityStatus.IN_PROGRESS
                    else -> MissionEntityStatus.PENDING
                },
                when (getUserMissionByDateResp?.mission_assignment?.priority) {
                    // ONE through NINE map one to one. TEN, an unknown value or null all become
                    // TEN; for example, a missing priority is saved as MissionPriority.TEN.
                    OneToTenPriority.ONE -> MissionPriority.ONE
                    OneToTenPriority.TWO -> MissionPriority.TWO
                    OneToTenPriority.THREE -> MissionPriority.THREE
                    OneToTenPriority.FOUR -> MissionPriority.FOUR
                    OneToTenPriority.FIVE -> MissionPriority.FIVE
                    OneToTenPriority.SIX -> MissionPriority.SIX
                    OneToTenPriority.SEVEN -> MissionPriority.SEVEN
                    OneToTenPriority.EIGHT -> MissionPriority.EIGHT
                    OneToTenPriority.NINE -> MissionPriority.NINE
                    else -> MissionPriority.TEN
                },
                getUserMissionByDateResp?.mission_assignment?.isDeleted ?: false,
                attachmentFiles,
                missionDetail?.supervisorID,
                missionDetail?.locationCollection?.filterNotNull()?.map { locationCollection ->

                    LocationOutPutDetails(
                        locationCollection.name.toString(),
                        locationCollection.location?.toList()?.filterNotNull()?.map { locationDetail ->

                            GeoCords(
                                long = locationDetail.longitude,
                                lat = locationDetail.latitude
                            )
                        } ?: listOf(),
                    )
                } ?: listOf(),
                when (missionDetail?.breakCategory) {
                    // The break category keeps MEAL and REST; anything else becomes NONE.
                    TaskCategoryEnum.MEAL -> TaskCategory.MEAL
                    TaskCategoryEnum.REST -> TaskCategory.REST
                    else -> TaskCategory.NONE
                },
                getUserMissionByDateResp?.mission_assignment?.startReminderTime as String?,
                getUserMissionByDateResp?.mission_assignment?.endReminderTime as String?,
                missionDetail?.prQrCodeCollection?.toList() ?: listOf(),
                missionDetail?.nfcCollection?.toList() ?: listOf(),
                getUserMissionByDateResp?.createdAt?.let { (it as String).formatISO8601StringToDate() },
            )

            shiftMissionArrayList.add(shiftMissions)

            Log.d("PTT","wfm getusermissionbydate mission size="+shiftMissionArrayList.size)

        }
        if (shiftMissionArrayList.size == 0)
        {
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.SUCCESS,
                        failureMessage = application.getString(R.string.empty_data),
                        assignmentsList = shiftMissionArrayList
                    )
                )
            }
            return Result.success()
        }
        // The open shift is read again at this point. If none is open, its id falls back to 0 and
        // the missions are saved under that id.
        val currentShift = db.shiftDao().getCurrentlyOpenedShiftSync()
        // The callback only logs the message the repository passes back.
        missionRepository.addMissionsToDB(currentShift?.id?:0, shiftMissionArrayList) { message ->
            Log.i("[PTT]", "wfm userMissionData : $message")
        }
        // The emitted list is the same list that was handed to the repository.
        withContext(Dispatchers.Main) {
            calendarRepository.getCalendarLiveData().emit(
                ApolloResponseEnvelope(
                    status = ApolloRequestStatus.SUCCESS,
                    failureMessage = application.getString(R.string.scheduler_detail),
                    assignmentsList = shiftMissionArrayList
                )
            )
        }
        return Result.success()
    }

    /**
     * Builds the calendar view for a date range from mission assignments and only publishes it;
     * unlike the single-date path, nothing is written to the database. Assignments that already
     * have a user mission take its id, status and actual start and end times. The others are
     * described from the mission template and are always PENDING. A null payload returns success
     * without emitting, and an empty list publishes SUCCESS with the empty_data message.
     */
    private suspend fun handleSuccessUserCalendarList(data: GetAllMissionAssignmentsQuery.Data?): Result {
        Log.d("[PTT]", "wfm $classTag success API Response Data : $data")

        val assignmentsList = ArrayList<ShiftMissions>()

        if (data == null || data.allMissionAssignments == null) {
            return Result.success()
        }
        if (data.allMissionAssignments.isNotEmpty()){
            data.allMissionAssignments.forEach { allMissionAssignmentsQa ->
                if (allMissionAssignmentsQa?.userMission != null) {

                    // For an assignment with a user mission, both the checklist and the mission
                    // details come from that user mission's own mission.
                    val checklistDetail = allMissionAssignmentsQa.userMission.mission?.checklist
                    val missionDetail = allMissionAssignmentsQa.userMission.mission

                    val questionList = ArrayList<ChecklistQuestions>()
                    val checklistId = checklistDetail?._id?.let {
                        java.util.UUID.fromString(it as String).toString()
                    } ?: ""
                    val name = checklistDetail?.name.orEmpty()

                    val order = when (checklistDetail?.order) {
                        OrderTypeEnum.Free -> OrderType.FREE
                        OrderTypeEnum.Reverse -> OrderType.REVERSE
                        OrderTypeEnum.Random -> OrderType.RANDOM
                        OrderTypeEnum.Straight -> OrderType.STRAIGHT
                        else -> OrderType.FREE

                    }

                    // This uses the same question mapping as the single-date path, except that
                    // null entries in options and expectedAns are dropped here.
                    checklistDetail?.orderQuestions?.forEach { orderQuestion ->
                        questionList.add(
                            ChecklistQuestions(
                                checklistId,
                                name,
                                java.util.UUID.fromString(orderQuestion?.question?._id as String)
                                    .toString(),
                                orderQuestion.question.question,
                                orderQuestion.question.is_required ?: false,
                                when (orderQuestion.question.questionsType) {
                                    QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                                    QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                                    QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                                    QuestionEnum.YES_NO -> QuestionType.YES_NO
                                    else -> QuestionType.TEXT_INPUT
                                },
                                orderQuestion.question.options?.filterNotNull() ?: listOf(),
                                orderQuestion.question.expectedAns?.filterNotNull() ?: listOf(),
                                orderType = order,
                                serialNumber = orderQuestion.serial_number ?: 0

                            )
                        )
                    }
                    allMissionAssignmentsQa.startTime?.let { (it as String).formatISO8601StringToDate() }

                    // The id is the user mission's _id converted with toString, without UUID
                    // canonicalisation, so its case is kept as the server sent it.
                    val assignment = ShiftMissions(
                        allMissionAssignmentsQa.userMission._id.toString(),
                        missionDetail?.name.orEmpty(),
                        missionDetail?.description,
                        when (missionDetail?.activity) {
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
                            else -> MissionActivityType.NONE
                        },
                        DateUtil.StringToNormalDate(allMissionAssignmentsQa.startTime.toString()),
                        missionDetail?.duration,
                        missionDetail?.location?.toList()?.filterNotNull()
                            ?.map { locationDetail ->
                                GeoCords(lat = locationDetail.latitude, long = locationDetail.longitude)
                            } ?: listOf(),
                        questionList,
                        missionDetail?.prQrCode,
                        missionDetail?.nfc,
                        when (allMissionAssignmentsQa.userMission.mission_status) {
                            MissionStatus.COMPLETED -> MissionEntityStatus.COMPLETED
                            MissionStatus.IN_PROGRESS -> MissionEntityStatus.IN_PROGRESS
                            else -> MissionEntityStatus.PENDING
                        },
                        when (allMissionAssignmentsQa.priority) {
                            OneToTenPriority.ONE -> MissionPriority.ONE
                            OneToTenPriority.TWO -> MissionPriority.TWO
                            OneToTenPriority.THREE -> MissionPriority.THREE
                            OneToTenPriority.FOUR -> MissionPriority.FOUR
                            OneToTenPriority.FIVE -> MissionPriority.FIVE
                            OneToTenPriority.SIX -> MissionPriority.SIX
                            OneToTenPriority.SEVEN -> MissionPriority.SEVEN
                            OneToTenPriority.EIGHT -> MissionPriority.EIGHT
                            OneToTenPriority.NINE -> MissionPriority.NINE
                            else -> MissionPriority.TEN
                        },
                        false,
                        ArrayList(),
                        missionDetail?.supervisorID,
                        missionDetail?.locationCollection?.filterNotNull()?.map { locationCollection ->

                            LocationOutPutDetails(
                                locationCollection.name.toString(),
                                locationCollection.location?.toList()?.filterNotNull()?.map { locationDetail ->
                                    GeoCords(lat = locationDetail.latitude, long = locationDetail.longitude)
                                } ?: listOf(),
                            )

                        } ?: listOf(),
                        TaskCategory.NONE,
                        null,
                        null,
                        listOf(),
                        listOf(),
                        DateUtil.StringToNormalDate(allMissionAssignmentsQa.startTime.toString()),
                        // pending missions carry no start and end timestamps
                        if (allMissionAssignmentsQa.userMission.mission_status != MissionStatus.PENDING) {
                            // For any status other than PENDING these are epoch milliseconds from
                            // the ISO 8601 times. A missing time, or a null result from the
                            // parser, gives 0L; for example, a COMPLETED mission with no endTime
                            // gets an end of 0L.
                            allMissionAssignmentsQa.userMission.startTime?.let {
                                (it as String).formatISO8601StringToDate()?.time
                            } ?: 0L
                        } else 0L,
                        if (allMissionAssignmentsQa.userMission.mission_status != MissionStatus.PENDING) {
                            allMissionAssignmentsQa.userMission.endTime?.let {
                                (it as String).formatISO8601StringToDate()?.time
                            } ?: 0L
                        } else 0L,

                        )

                    assignmentsList.add(assignment)
                } else {
                    // With no user mission yet, the assignment's mission template is used, and its
                    // mission_id becomes the entry id, or empty if absent.
                    val mission = allMissionAssignmentsQa?.mission
                    val checklistId = mission?.checklist?._id?.let {
                        java.util.UUID.fromString(it as String).toString()
                    } ?: ""
                    val checklistName = mission?.checklist?.name.orEmpty()
                    val questionList: ArrayList<ChecklistQuestions> = ArrayList()

                    val orderType = when (mission?.checklist?.order) {
                        OrderTypeEnum.Free -> OrderType.FREE
                        OrderTypeEnum.Reverse -> OrderType.REVERSE
                        OrderTypeEnum.Random -> OrderType.RANDOM
                        OrderTypeEnum.Straight -> OrderType.STRAIGHT
                        else -> OrderType.FREE
                    }

                    mission?.checklist?.orderQuestions?.forEach { orderQuestion ->
                        questionList.add(
                            ChecklistQuestions(
                                checklistId,
                                checklistName,
                                java.util.UUID.fromString(orderQuestion?.question?._id as String)
                                    .toString(),
                                orderQuestion.question.question,
                                orderQuestion.question.is_required ?: false,
                                when (orderQuestion.question.questionsType) {
                                    QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                                    QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                                    QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                                    QuestionEnum.YES_NO -> QuestionType.YES_NO
                                    else -> QuestionType.TEXT_INPUT
                                },
                                orderQuestion.question.options?.filterNotNull() ?: listOf(),
                                orderQuestion.question.expectedAns?.filterNotNull() ?: listOf(),
                                orderType = orderType,
                                serialNumber = orderQuestion.serial_number ?: 0
                            )
                        )
                    }
                    allMissionAssignmentsQa?.startTime?.let { (it as String).formatISO8601StringToDate() }

                    // Here the activity goes through MissionActivityType.fromActivity instead of
                    // the explicit when used above. Activity.NONE stands in when the mission or
                    // its activity is missing.
                    val activityType = MissionActivityType.fromActivity(mission?.activity ?: Activity.NONE)

                    // The priority mapping is the same as above: ONE through NINE map directly,
                    // and anything else becomes TEN.
                    val priority = when (allMissionAssignmentsQa?.priority) {
                        OneToTenPriority.ONE -> MissionPriority.ONE
                        OneToTenPriority.TWO -> MissionPriority.TWO
                        OneToTenPriority.THREE -> MissionPriority.THREE
                        OneToTenPriority.FOUR -> MissionPriority.FOUR
                        OneToTenPriority.FIVE -> MissionPriority.FIVE
                        OneToTenPriority.SIX -> MissionPriority.SIX
                        OneToTenPriority.SEVEN -> MissionPriority.SEVEN
                        OneToTenPriority.EIGHT -> MissionPriority.EIGHT
                        OneToTenPriority.NINE -> MissionPriority.NINE
                        else -> MissionPriority.TEN
                    }

                    // Null coordinates and null location collections are dropped, and a missing
                    // list gives an empty one.
                    val shiftGeoCoordinates =
                        mission?.location?.filterNotNull()?.map { GeoCords(lat = it.latitude, long = it.longitude) }
                            .orEmpty()
                    val shiftLocations =
                        mission?.locationCollection?.filterNotNull()?.map { locationCollection ->

                            LocationOutPutDetails(
                                locationCollection.name.toString(),
                                locationCollection.location?.toList()?.filterNotNull()?.map { locationDetail ->
                                    GeoCords(lat = locationDetail.latitude, long = locationDetail.longitude)
                                } ?: listOf(),
                            )

                        } ?: listOf()

                    // The status is fixed to PENDING and the start and end times to 0L. The four
                    // trailing integers are positional constructor arguments and must stay in this
                    // order.
                    val shiftMission = ShiftMissions(
                        allMissionAssignmentsQa?.mission_id?.toString() ?: "",
                        mission?.name.orEmpty(),
                        mission?.description,
                        activityType,
                        DateUtil.StringToNormalDate(allMissionAssignmentsQa?.startTime.toString()),
                        mission?.duration,
                        shiftGeoCoordinates,
                        questionList,
                        mission?.prQrCode,
                        mission?.nfc,
                        MissionEntityStatus.PENDING,
                        priority,
                        false,
                        ArrayList(),
                        mission?.supervisorID,
                        shiftLocations,
                        TaskCategory.NONE,
                        null,
                        null,
                        listOf(),
                        listOf(),
                        DateUtil.StringToNormalDate(allMissionAssignmentsQa?.startTime.toString()),
                        0L,
                        0L,
                        0,
                        1,
                        1,
                        0,
                    )

                    assignmentsList.add(shiftMission)
                }
            }

            // The message tells the observer whether the built list is empty (empty_data) or
            // populated (scheduler_detail); both are reported as SUCCESS.
            if (assignmentsList.size == 0) {
                withContext(Dispatchers.Main) {
                    calendarRepository.getCalendarLiveData().emit(
                        ApolloResponseEnvelope(
                            status = ApolloRequestStatus.SUCCESS,
                            failureMessage = application.getString(R.string.empty_data),
                            assignmentsList = assignmentsList
                        )
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    calendarRepository.getCalendarLiveData().emit(
                        ApolloResponseEnvelope(
                            status = ApolloRequestStatus.SUCCESS,
                            failureMessage = application.getString(R.string.scheduler_detail),
                            assignmentsList = assignmentsList
                        )
                    )
                }
            }

        }
        else {
            // An empty list from the server also counts as SUCCESS, reported with the empty_data
            // message.
            withContext(Dispatchers.Main) {
                calendarRepository.getCalendarLiveData().emit(
                    ApolloResponseEnvelope(
                        status = ApolloRequestStatus.SUCCESS,
                        failureMessage = application.getString(R.string.empty_data),
                        assignmentsList = assignmentsList
                    )
                )
            }
        }

        // Every return in this mapper is success. Only an exception thrown while mapping ends the
        // work another way.
        return Result.success()


    }

    /**
     * The entry point that WorkManager calls on a background dispatcher. It fails at once when the
     * action is missing or blank, or when no shift is open, so nothing is fetched or emitted in
     * those cases. Otherwise CALENDAR_DATA runs the range query, and any other action string,
     * known or not, runs the single-date query.
     */
    override suspend fun doWork(): Result {

        val action = inputData.getString(EXTRA_ACTIONS)
        if (action.isNullOrBlank() || !inputData.hasKeyWithValueOfType<String>(EXTRA_ACTIONS)
        ) {
            Log.d("[PTT]", "WFM $classTag : missing input data for Action to perform")
            return Result.failure()
        }
        Log.d("[PTT]", "wfm $classTag doWork")

        // Both queries need an open shift. A failure here is final, so the request is not retried
        // if a shift opens later.
        val currentShift = shiftDao.getCurrentlyOpenedShiftSync()
        if (currentShift == null) {
            Log.d("[PTT]", "wfm $classTag No current shift is running")
            return Result.failure()
        }

        return if (action.equals(Action.CALENDAR_DATA.name)) {

            val fromDate = inputData.getString(EXTRA_FROM_DATE)
            val toDate = inputData.getString(EXTRA_TO_DATE)
            fetchCalendarData( fromDate, toDate)
        }
        else {

            // Reads the date that generateRequest stores for non-calendar actions. A missing key
            // gives null, which the query sends to the server as "0".
            val userMissionDate = inputData.getString(EXTRA_USERMISSION_DATE)
            getUserMissionByDate(userMissionDate)
        }
    }
}
