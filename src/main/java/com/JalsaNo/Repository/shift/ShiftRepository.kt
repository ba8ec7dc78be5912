/*
 * Runs the device side of a work shift: clocking in and out against the GraphQL server, keeping
 * the local ShiftEntity rows, and turning clock-in responses into ShiftMissions. A clock-in goes
 * through performClockInSync and then recordClockIn. That step parses the missions, has
 * performPostClockInOperations write the shift row, stores the missions and queues an incident
 * download, and only then is SUCCESS emitted on clockInFlow. Results reach collectors through
 * SharedFlows and LiveData held by this single shared instance. Server codes 401 and 403 go to
 * handleUnAuthorized, which reruns the request, and to handleForbidden, which cancels work and
 * drops the opened shift. Assignment reloads are handed to a WorkManager job running
 * WfmShiftService.
 */
package com.JalsaNo.Repository.shift

import com.JalsaNo.Util.DateUtil.formatISO8601StringToDate
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.JalsaNo.DB.ptt_new.dao.AttachmentsDao
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.IncidenceDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.MissionObject
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.dao.ShiftDao
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.MissionPriority
import com.JalsaNo.DB.ptt_new.entity.OrderType
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.DB.ptt_new.entity.TaskCategory
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.FetchIncidentsQuery
import com.JalsaNo.Main.PerformClockInMutation
import com.JalsaNo.Main.PerformClockOutMutation
import com.JalsaNo.Main.R
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.type.MissionStatus
import com.JalsaNo.Main.type.OneToTenPriority
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.AttachMentsFiles
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails
import com.JalsaNo.Repository.shift.model.QuestionType
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WfmShiftService
import com.JalsaNo.sync.WfmSyncService
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Scoped as a singleton, so every injector shares the flows and LiveData below. reportDao is not
 * kept as a property; it is only passed on to BaseRepository.
 */
@Singleton
class ShiftRepository @Inject constructor(val application: Application,
                                          val shiftDao: ShiftDao,
                                          val graphQLClient: GraphQLClient,
                                          val missionDao: MissionDao,
                                          reportDao: ReportDao,
                                          val missionRepository: MissionRepository,
                                          val eventSyncDao: EventSyncDao,
                                          val sharedPreferences: SharedPreferences,
                                          val timerTTClient: TimerTTClient,
                                          val incidenceDao: IncidenceDao,
                                          val attachmentDao: AttachmentsDao
): BaseRepository(missionDao, reportDao, application)
{
    /**
     * Created with no replay and no buffer. emit suspends until each current collector has taken
     * the value, and a value emitted while nobody collects is lost.
     */
    private val startShiftFlow: MutableSharedFlow<ApolloResponseEnvelope>  = MutableSharedFlow()
    val startShiftLiveData: SharedFlow<ApolloResponseEnvelope> get() = startShiftFlow

    private val endShiftFlow: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow()
    val endShiftLiveData: SharedFlow<ApolloResponseEnvelope> get() = endShiftFlow

    private val clockInFlow: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow()
    /**
     * The getter returns the mutable type, so code outside this class can emit on clockInFlow as
     * well as collect from it.
     */
    val clockInLiveData: MutableSharedFlow<ApolloResponseEnvelope> get() = clockInFlow

    /**
     * The property is public and mutable, and getClockOutLiveData returns the same flow typed as
     * read-only. Like the flows above it has no replay, so a collector that subscribes after an
     * emission misses it.
     */
    val clockOutLiveData: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow()
    fun getClockOutLiveData(): SharedFlow<ApolloResponseEnvelope> = clockOutLiveData

    /** Receives the 403 of a clock-in whose token refresh failed. */
    val requestUnAuthorizedLiveData: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow()

    /**
     * Replay of 1 keeps the latest envelope, so a collector that subscribes after a fetch still
     * gets its most recent result.
     */
    private val fetchShiftAssignmentsFlow: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow(1)
    /**
     * This property and the function below return the same flow: one typed mutable, the other
     * read-only.
     */
    val fetchShiftAssignmentsLiveData: MutableSharedFlow<ApolloResponseEnvelope> get() = fetchShiftAssignmentsFlow
    fun fetchShiftAssignmentsLiveData(): SharedFlow<ApolloResponseEnvelope> = fetchShiftAssignmentsFlow

    /** Missions assigned outside a shift, as WfmShiftService fetches them; replays the last result. */
    val fetchMissionAssignmentsLiveData: MutableSharedFlow<ApolloResponseEnvelope> = MutableSharedFlow(1)

    /**
     * handleForbidden posts null here from a background thread. sAssignmentsLiveData exposes the
     * same object as a read-only LiveData.
     */
    val shiftAssignmentsLiveData = MutableLiveData<List<ShiftAssignments>>()
    /**
     * Set to null on the main thread after a server-confirmed clock-out.
     */
    val shiftSelectedIdLiveData  = MutableLiveData<ShiftAssignments>()
    val sAssignmentsLiveData: LiveData<List<ShiftAssignments>> get() = shiftAssignmentsLiveData

    /**
     * Builds one clock-in/clock-out entry for the current shift. It asks missionRepository for
     * CLOCK_OUT and CLOCK_IN missions and re-maps each emitted list through switchMap. A new inner
     * LiveData is produced for every list emitted.
     */
    fun getClockInOutObject(): LiveData<MissionObject> = missionRepository.getShiftAndMissions(listOf(
        MissionActivityType.CLOCK_OUT, MissionActivityType.CLOCK_IN))
        .switchMap { missionList ->
            if (!missionList.isNullOrEmpty()) {
                Log.d("[PTT]", "wfm getClockInOutObject - DB : $missionList")
                // firstOrNull keeps only the first match of each type when the list holds several.
                val clockOutObj = missionList.firstOrNull { it.missionType == MissionActivityType.CLOCK_OUT }
                val clockdInObj = missionList.firstOrNull { it.missionType == MissionActivityType.CLOCK_IN }
                // The clock-out entry spans from the clock-in start to its own start
                val clockInOutData: MissionObject = if (clockOutObj != null) {
                    // Changes the queried object in place. Example: clock-in start 08:00 and
                    // clock-out start 17:00 give start 08:00 and end 17:00. With no CLOCK_IN entry
                    // the start becomes null. With no CLOCK_OUT entry, the first list element is
                    // returned unchanged.
                    clockOutObj.missionRequiredEndTime = clockOutObj.missionRequiredStartTime
                    clockOutObj.missionRequiredStartTime = clockdInObj?.missionRequiredStartTime
                    clockOutObj
                } else missionList[0]

                // The LiveData already holds the value, so observers of the switchMap result get
                // it as soon as they are active.
                MutableLiveData<MissionObject>(clockInOutData)
            } else {
                // This LiveData never receives a value, so observers get nothing while the query
                // returns an empty or null list.
                object : LiveData<MissionObject>() {}
            }
        }

    /**
     * A custom getter, so shiftDao.getCurrentlyOpenedShiftLive() is called again each time the
     * property is read.
     */
    val currentOpenedShiftLiveData: LiveData<ShiftEntity?> get() = shiftDao.getCurrentlyOpenedShiftLive()

    /**
     * Called for a 403 from the server. It cancels the work the application tracks by tag, posts
     * null to the assignment list, and deletes the currently opened shift row if one exists.
     */
    internal suspend fun handleForbidden() {
        Log.e("[PTT]", "WFM ShiftRepo: Cancel all work")
        JalsaNoApplication.getInstance().clearAllWorkByTag()
        shiftAssignmentsLiveData.postValue(null)
        val openedShift = shiftDao.getCurrentlyOpenedShiftSync()
        openedShift?.let { shiftDao.delete(it) }
    }

    /**
     * Runs callback on the IO dispatcher and returns once it has run. The callbacks passed in this
     * file start a new coroutine that repeats the failed request with the same arguments. That
     * retry runs apart from the caller, and its outcome is never returned to it.
     */
    internal suspend fun handleUnAuthorized(callback: () -> Unit, forbiddenCallback: ((String) -> Unit)? = null) {
        withContext(Dispatchers.IO) {
            callback()
        }
    }

    /**
     * Stamps updatedAt and startTime from timerTTClient, inserts the shift, then starts its missions. Exceptions
     * are only logged. If starting the missions fails, the inserted row stays and the caller is
     * not told.
     */
    suspend fun startShiftWM(shiftEntity: ShiftEntity){
        withContext(Dispatchers.IO) {
            try {
                shiftEntity.updatedAt = timerTTClient.timeLong
                shiftEntity.startTime = timerTTClient.timeLong
                shiftDao.insert(shiftEntity)
                // Receives logInTime, not the startTime stamped just above.
                missionRepository.startShiftMissions(shiftEntity.id, shiftEntity.logInTime)

            } catch (e: Exception) {
                Log.e("[PTT]", "wfm startShift Exception: ${e.message}")
            }
        }
    }

    /**
     * Ends the shift here only (ShiftRepositoryStopShiftLocally sets and saves endTime), then marks
     * its end-shift mission. Returns the mission result, or null on any exception.
     */
    suspend fun stopShiftLocally(shiftEntity: ShiftEntity): Int? {
        return withContext(Dispatchers.IO) {
            try {
                ShiftRepositoryStopShiftLocally(shiftEntity, this@ShiftRepository)()
                // Reads shiftEntity.endTime only after the call above has run, so the mission step
                // gets whatever end time that step left on the entity. Its return value becomes
                // the method's result.
                missionRepository.stopShiftMissions(shiftEntity.id, shiftEntity.endTime)

            } catch (e: Exception) {
                Log.e("[PTT]", "wfm stopShift Exception: ${e.message}")
                null
            }
        }
    }

    /**
     * Ends the shift: ShiftRepositoryStopShiftWM sets and saves endTime and queues SHIFT_END.
     * Failures are only logged.
     */
    suspend fun stopShiftWM(shiftEntity: ShiftEntity){
        withContext(Dispatchers.IO){
            try {
                ShiftRepositoryStopShiftWM(shiftEntity, this@ShiftRepository)()
            } catch (e: Exception) {
                Log.e("[PTT]", "wfm stopShift Exception: ${e.message}")
            }
        }
    }

    /**
     * Runs on the caller's dispatcher and does nothing when no shift is open.
     */
    suspend fun clearDeletedMissions() {
        val openedShift = shiftDao.getCurrentlyOpenedShiftSync()
        openedShift?.let { missionRepository.clearAllDeletedTasks(it.id) }
    }

    /**
     * Deletes only the row currently marked opened; with none open it is a no-op.
     */
    suspend fun deleteShift() {
        val openedShift = shiftDao.getCurrentlyOpenedShiftSync()
        openedShift?.let { shiftDao.delete(it) }
    }

    /**
     * Queries the incident list and returns the response only when it carries no GraphQL errors.
     * Every failure path returns null and reports on clockInFlow, the stream the clock-in code
     * uses.
     */
    suspend fun getIncidents(): ApolloResponse<FetchIncidentsQuery.Data>? {
        return withContext(Dispatchers.IO) {
            var response: ApolloResponse<FetchIncidentsQuery.Data>? = null
            var exception: Exception? = null
            try {
                val apolloCall = graphQLClient.client.query(FetchIncidentsQuery())
                // Adds the same extra header as the clock-in and clock-out calls.
                apolloCall.addHttpHeader("Request.WFM", "true")
                response = apolloCall.execute()
            } catch (mException: Exception) {
                exception = mException
            }
            // Reached only when execute threw. The message falls back from the exception's message
            // to its toString, and to unknown_error only if no exception was caught.
            if (response == null) {
                val errorMsg = exception?.message ?: exception?.toString() ?: application.getString(R.string.unknown_error)
                clockInFlow.emit(
                    ApolloResponseEnvelope(
                        error = errorMsg,
                        exception = exception,
                        status = ApolloRequestStatus.ERROR
                    )
                )
                null
            } else {
                val errorObj = response.errors

                if (!errorObj.isNullOrEmpty()) {

                    // The server message is cut at "|" and the second piece is kept. "E12 | Shift
                    // closed" gives "Shift closed", "a|b|c" gives "b", and a message without "|"
                    // is only trimmed.
                    var errorMessage = application.getString(R.string.unknown_error)

                    val errorMap = errorObj[0].nonStandardFields
                    errorMap?.let {
                        errorMessage = it["MESSAGE"] as String
                        val splitList = errorMessage.split("|")
                        errorMessage = if (splitList.size > 1) splitList[1].trim() else errorMessage.trim()
                    }

                    // Only codes 401 and 403 get their own handling. A missing map, a missing code
                    // or any other code takes the else branch.
                    when (errorMap?.let { it["ERROR_CODE"] as Number? }) {
                        403 -> {
                            withContext(Dispatchers.Main) {
                                clockInFlow.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.ERROR, error = errorMessage))
                            }
                            handleForbidden()
                            null

                        }
                        401 -> {
                            withContext(Dispatchers.Main) {
                                clockInFlow.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.PROGRESS,
                                    data = application.getString(R.string.authenticating), error = errorMessage))
                            }
                            // The retry runs in its own coroutine. This call still returns null,
                            // and the retried response is not handed back to this caller.
                            handleUnAuthorized({
                                JalsaNoApplication.getInstance().launchCoroutine {
                                    getIncidents()
                                }
                            })
                            null
                        }
                        else -> {
                            withContext(Dispatchers.Main) {
                                clockInFlow.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.ERROR, error = errorMessage))
                            }
                            null
                        }
                    }
                } else {
                    // Returned only when the errors list is null or empty.
                    response
                }
            }
        }
    }

    suspend fun getOpenedShiftSync() = shiftDao.getCurrentlyOpenedShiftSync()


    /**
     * Turns the shift-bound part of a clock-in response (userMissionList.user_missions) into
     * ShiftMissions, one per entry. It then appends everything parseSecondPhaseData builds from
     * the same response, so both mission sources end up in one list.
     */
    fun parseFirstPhaseData(response: ApolloResponse<PerformClockInMutation.Data>): List<ShiftMissions> {
        val shiftTasks = ArrayList<ShiftMissions>()
        response.data?.userClockIn?.userMissionList?.user_missions?.forEach {

            // UUID.fromString followed by toString yields the canonical lowercase form. A value
            // that is not a UUID throws IllegalArgumentException, which this method does not
            // catch. A missing id gives an empty string.
            val missionID = it?.mission?.checklist?._id?.let {
                UUID.fromString(it as String).toString()
            } ?: ""
            val missionName = it?.mission?.checklist?.name ?: ""
            var _order = it?.mission?.checklist?.order

            // Reverse, Random and Straight map to their OrderType counterparts. Null or any other
            // value becomes FREE.
            val _ord = when(_order){
                OrderTypeEnum.Reverse -> OrderType.REVERSE
                OrderTypeEnum.Random -> OrderType.RANDOM
                OrderTypeEnum.Straight -> OrderType.STRAIGHT
                else -> OrderType.FREE
            }


            val checklists = ArrayList<ChecklistQuestions>()
            // Ordered questions take precedence and keep their serial_number, which defaults to 0
            // when absent.
            it?.mission?.checklist?.orderQuestions?.forEach { orderQuestion ->

                val qID = UUID.fromString(orderQuestion?.question?._id as String).toString()
                val qName = orderQuestion!!.question!!.question
                val isRequired = orderQuestion.question!!.is_required ?: false

                // Unrecognised or null question types fall back to TEXT_INPUT, the same as an
                // explicit TEXT_INPUT.
                val qType = when (orderQuestion.question!!.questionsType) {
                    QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                    QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                    QuestionEnum.YES_NO -> QuestionType.YES_NO
                    QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                    else -> QuestionType.TEXT_INPUT
                }

                val qOption = orderQuestion.question!!.options ?: emptyList()

                val expectedAns = orderQuestion.question!!.expectedAns ?: emptyList()



                val checkList = ChecklistQuestions(
                    missionID, missionName, qID, qName, isRequired, qType, qOption, expectedAns,
                    _ord, orderQuestion.serial_number ?: 0
                )

                checklists.add(checkList)
            }


            // Used only when orderQuestions gave no rows. Plain questions all get serial number 0,
            // so their order comes only from list position.
            if (checklists.isEmpty() && it != null) {
                it.mission?.checklist?.questions?.forEach { question ->
                    val qID = UUID.fromString(question?._id as String).toString()
                    val qName = question!!.question
                    val isRequired = question.is_required ?: false

                    val qType = when (question.questionsType) {
                        QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                        QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                        QuestionEnum.YES_NO -> QuestionType.YES_NO
                        QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                        else -> QuestionType.TEXT_INPUT
                    }

                    val qOption = question.options ?: emptyList()

                    val expectedAns = question.expectedAns ?: emptyList()

                    val checkList = ChecklistQuestions(
                        missionID, missionName, qID, qName, isRequired, qType, qOption, expectedAns,
                        _ord, 0
                    )
                    checklists.add(checkList)
                }
            }


            // Null attachment entries are skipped. A null field inside an entry becomes the text
            // "null", because a Kotlin string template prints null that way.
            val _attachments = ArrayList<AttachMentsFiles>()
            it?.mission?.attachments?.forEach { att ->
                if (att != null) {
                    val a = AttachMentsFiles("${att.media_id}", "${att.media_type}", "${att.name}")
                    _attachments.add(a)
                }
            }

            // Defaults used when no ordered_missions entry matches this mission: minimum 1,
            // maximum 1, serial 0.
            var minTimes = 1
            var maxTimes = 1
            var serialNumber = 0

            // Scans every ordered mission for a matching mission _id. If several match, the last
            // one's values win. A null ordered mission contributes its defaults only when the
            // mission _id is also null.
            response.data?.userClockIn?.userMissionList?.missionList?.ordered_missions?.forEach { orderedMission ->
                if (it?.mission?._id == orderedMission?.mission?._id) {
                    minTimes = orderedMission?.min_times ?: 1
                    maxTimes = orderedMission?.max_times ?: 1
                    serialNumber = orderedMission?.serial_number ?: 0

                }
            }


            // The ShiftMissions id comes from the user-mission entry's own _id, not from the
            // mission or checklist.
            val uID = it?._id?.let {
                UUID.fromString(it as String).toString()
            } ?: ""

            val mName = it?.mission?.name ?: ""

            val mDesc = it?.mission?.description

            // END_MISSIONLIST and START_MISSIONLIST become END_SHIFT and START_SHIFT.
            // recordClockIn later looks for START_SHIFT to decide the shift's start time. Any
            // unmapped or null activity becomes NONE.
            val mAct = when(it?.mission?.activity){

                Activity.NFC -> MissionActivityType.NFC
                Activity.TAKE_PICTURE -> MissionActivityType.TAKE_PICTURE
                Activity.SEND_TEXT -> MissionActivityType.SEND_TEXT
                Activity.SCAN -> MissionActivityType.SCAN
                Activity.CLOCK_OUT -> MissionActivityType.CLOCK_OUT
                Activity.CLOCK_IN -> MissionActivityType.CLOCK_IN
                Activity.BREAK -> MissionActivityType.BREAK
                Activity.BREAK_END -> MissionActivityType.BREAK_END
                Activity.BREAK_START -> MissionActivityType.BREAK_START
                Activity.END_MISSIONLIST -> MissionActivityType.END_SHIFT
                Activity.START_MISSIONLIST -> MissionActivityType.START_SHIFT
                else -> MissionActivityType.NONE
            }

            // Start time is taken from the mission definition here. The second phase takes it from
            // the assignment instead.
            val sTime = it?.mission?.startTime?.let {
                (it as String).formatISO8601StringToDate()
            }

            val dur = it?.mission?.duration

            val locG  = ArrayList<GeoCords>()
            it?.mission?.location?.forEach{ loc ->

                loc?.let {
                    val geoLoc = GeoCords(loc.latitude, loc.longitude)
                    locG.add(geoLoc)
                }
            }

            val prQR = it?.mission?.prQrCode
            val nfc  = it?.mission?.nfc
            // Only COMPLETED and IN_PROGRESS are kept. Null or any other status becomes PENDING.
            val status =  when(it?.mission_status){

                MissionStatus.COMPLETED -> MissionEntityStatus.COMPLETED
                MissionStatus.IN_PROGRESS -> MissionEntityStatus.IN_PROGRESS
                else -> MissionEntityStatus.PENDING
            }

            // Missions from this path always get priority TEN; no priority is read from the
            // response.
            val priority = MissionPriority.TEN
            val isDeleted = it?.isDeleted ?: false

            val supervisor = it?.mission?.supervisorID

            val locations = ArrayList<LocationOutPutDetails>()
            it?.mission?.locationCollection?.forEach {  locItem ->

                locItem?.let {

                    val locs = ArrayList<GeoCords>()

                    locItem.location?.forEach { loc ->
                        loc?.let {
                            val geoLoc = GeoCords(loc.latitude, loc.longitude)
                            locs.add(geoLoc)
                        }
                    }
                    val locData = LocationOutPutDetails("${locItem.name}", locs)
                    locations.add(locData)
                }
            }

            // MEAL and REST map directly. Any other break category, or none, becomes NONE.
            val categoryType = it?.mission?.breakCategory?.let { breakCat ->

                when(breakCat){

                    TaskCategoryEnum.MEAL -> TaskCategory.MEAL
                    TaskCategoryEnum.REST -> TaskCategory.REST
                    else -> TaskCategory.NONE
                }
            } ?: TaskCategory.NONE

            // Reminder times are cast to nullable String, so a null stays null. A non-string value
            // would throw ClassCastException.
            val startReminderTime = it?.mission_assignment?.startReminderTime as String?
            val endReminderTime = it?.mission_assignment?.endReminderTime as String?

            val nfcCollection = (it?.mission?.nfcCollection?.toList() ?: emptyList()) as List<String>
            // A missing collection becomes an empty list. The cast assumes every element is a
            // String.
            val qrCodeCollection = (it?.mission?.prQrCodeCollection?.toList() ?: emptyList()) as List<String>

            // One createdAt is shared by every mission in this loop, because it comes from the
            // mission list, not the entry.
            val createdAt = response.data?.userClockIn?.userMissionList?.createdAt?.let {
                (it as String).formatISO8601StringToDate()
            }

            // Positional arguments must follow the ShiftMissions constructor order; only the last
            // three are passed by name.
            val task = ShiftMissions(uID, mName, mDesc, mAct, sTime, dur, locG, checklists, prQR,
                nfc, status, priority, isDeleted, _attachments, supervisor, locations, categoryType,
                startReminderTime, endReminderTime, qrCodeCollection, nfcCollection, createdAt,
                minTime = minTimes, maxTime = maxTimes, serialNumber = serialNumber
            )

            shiftTasks.add(task)

        }

        // Appended after the shift-bound missions, so those come first in the returned list.
        shiftTasks.addAll(parseSecondPhaseData(response))

        return shiftTasks
    }

    /**
     * Turns userMissionForToday entries, which are mission assignments outside a shift list, into
     * ShiftMissions. Fields are read mostly from the nested mission_assignment, while the id,
     * status and createdAt come from the outer entry.
     */
    fun parseSecondPhaseData(response: ApolloResponse<PerformClockInMutation.Data>): List<ShiftMissions> {
        val shiftTasks = ArrayList<ShiftMissions>()

        response.data?.userClockIn?.userMissionForToday?.forEach {

            // Most fields below come through m. When it is null, they fall back to empty strings,
            // empty lists or default enum values.
            val m = it?.mission_assignment

            val missionID = m?.mission?.checklist?._id?.let {
                UUID.fromString(it as String).toString()
            } ?: ""
            val missionName = m?.mission?.checklist?.name ?: ""
            var _order = m?.mission?.checklist?.order

            val _ord = when(_order){

                OrderTypeEnum.Reverse -> OrderType.REVERSE
                OrderTypeEnum.Random -> OrderType.RANDOM
                OrderTypeEnum.Straight -> OrderType.STRAIGHT
                else -> OrderType.FREE
            }


            val checklists = ArrayList<ChecklistQuestions>()
            m?.mission?.checklist?.orderQuestions?.forEach {

                // Unlike the first phase, null entries and entries without a question are skipped
                // here instead of being dereferenced.
                it?.let {

                    if (it.question != null) {

                        val qID = UUID.fromString(it.question?._id as String).toString()
                        val qName = it.question!!.question
                        val isRequired = it.question!!.is_required ?: false

                        val qType = when (it.question!!.questionsType) {
                            QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                            QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                            QuestionEnum.YES_NO -> QuestionType.YES_NO
                            QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                            else -> QuestionType.TEXT_INPUT
                        }

                        val qOption = it.question!!.options ?: emptyList()

                        val expectedAns = it.question!!.expectedAns ?: emptyList()



                        val checkList = ChecklistQuestions(
                            missionID, missionName, qID, qName, isRequired, qType, qOption,
                            expectedAns, _ord, it.serial_number ?: 0
                        )


                        checklists.add(checkList)

                    }
                }
            }

            // Falls back to plain questions only when no ordered question produced a row; serial
            // number is 0 for each.
            if (checklists.isEmpty() && m != null) {

                m.mission?.checklist?.questions?.forEach {

                    val qID = UUID.fromString(it?._id as String).toString()
                    val qName = it!!.question
                    val isRequired = it.is_required ?: false

                    val qType = when (it.questionsType) {
                        QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                        QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                        QuestionEnum.YES_NO -> QuestionType.YES_NO
                        QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                        else -> QuestionType.TEXT_INPUT
                    }

                    val qOption = it.options ?: emptyList()

                    val expectedAns = it.expectedAns ?: emptyList()

                    val checkList = ChecklistQuestions(
                        missionID, missionName, qID, qName, isRequired, qType, qOption,
                        expectedAns, _ord, 0
                    )

                    checklists.add(checkList)

                }
            }

            val _attachments = ArrayList<AttachMentsFiles>()
            m?.mission?.attachments?.forEach {
                if (it != null) {
                    val a = AttachMentsFiles("${it.media_id}", "${it.media_type}", "${it.name}")
                    _attachments.add(a)
                }
            }

            // The id comes from the outer entry, not from mission_assignment, and is normalised
            // the same way as in the first phase.
            val uID = it?._id?.let {
                UUID.fromString(it as String).toString()
            } ?: ""

            val mName = m?.mission?.name ?: ""

            val mDesc = m?.mission?.description

            val mAct = when(m?.mission?.activity){
                Activity.NFC -> MissionActivityType.NFC
                Activity.TAKE_PICTURE -> MissionActivityType.TAKE_PICTURE
                Activity.SEND_TEXT -> MissionActivityType.SEND_TEXT
                Activity.SCAN -> MissionActivityType.SCAN
                Activity.CLOCK_OUT -> MissionActivityType.CLOCK_OUT
                Activity.CLOCK_IN -> MissionActivityType.CLOCK_IN
                Activity.BREAK -> MissionActivityType.BREAK
                Activity.BREAK_END -> MissionActivityType.BREAK_END
                Activity.BREAK_START -> MissionActivityType.BREAK_START
                Activity.END_MISSIONLIST -> MissionActivityType.END_SHIFT
                Activity.START_MISSIONLIST -> MissionActivityType.START_SHIFT
                else -> MissionActivityType.NONE
            }

            // Uses the assignment's startTime, not the mission definition's.
            val sTime = m?.startTime?.let {
                (it as String).formatISO8601StringToDate()
            }

            val dur = m?.mission?.duration

            val locG  = ArrayList<GeoCords>()
            m?.mission?.location?.forEach{ loc ->

                loc?.let {
                    val geoLoc = GeoCords(loc.latitude, loc.longitude)
                    locG.add(geoLoc)
                }
            }

            val prQR = m?.mission?.prQrCode
            val nfc  = m?.mission?.nfc
            // Status is read from the outer entry, like the id.
            val status =  when(it?.mission_status){

                MissionStatus.COMPLETED -> MissionEntityStatus.COMPLETED
                MissionStatus.IN_PROGRESS -> MissionEntityStatus.IN_PROGRESS
                else -> MissionEntityStatus.PENDING
            }

            // Null priority, and any value other than ONE to NINE, including TEN itself, gives
            // TEN.
            val priority = m?.priority?.let { priorityType ->
                when (priorityType) {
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
            } ?: MissionPriority.TEN

            val isDeleted = m?.isDeleted ?: false

            val supervisor = m?.mission?.supervisorID

            val locations = ArrayList<LocationOutPutDetails>()
            m?.mission?.locationCollection?.forEach {  locItem ->

                locItem?.let {

                    val locs = ArrayList<GeoCords>()

                    locItem.location?.forEach { loc ->
                        loc?.let {
                            val geoLoc = GeoCords(loc.latitude, loc.longitude)
                            locs.add(geoLoc)
                        }
                    }
                    val locData = LocationOutPutDetails("${locItem.name}", locs)
                    locations.add(locData)
                }
            }

            val categoryType = m?.mission?.breakCategory?.let { breakCat ->

                when(breakCat){

                    TaskCategoryEnum.MEAL -> TaskCategory.MEAL
                    TaskCategoryEnum.REST -> TaskCategory.REST
                    else -> TaskCategory.NONE
                }
            } ?: TaskCategory.NONE

            val startReminderTime = m?.startReminderTime as String?
            val endReminderTime = m?.endReminderTime as String?

            val nfcCollection = (m?.mission?.nfcCollection?.toList() ?: emptyList()) as List<String>

            val qrCodeCollection = (m?.mission?.prQrCodeCollection?.toList() ?: emptyList()) as List<String>


            // Each entry carries its own createdAt here, unlike the shared one in the first phase.
            val createdAt = it?.createdAt?.let {
                (it as String).formatISO8601StringToDate()
            }

            // minTime and maxTime are set to -1 and serialNumber to 0 for every mission built from
            // this list.
            val task = ShiftMissions(uID, mName, mDesc, mAct, sTime, dur, locG, checklists, prQR,
                nfc, status, priority, isDeleted, _attachments, supervisor, locations, categoryType,
                startReminderTime, endReminderTime, qrCodeCollection, nfcCollection, createdAt,
                minTime = -1, maxTime = -1, serialNumber = 0)

            shiftTasks.add(task)

        }

        return shiftTasks
    }

    /**
     * Sends the clock-in mutation and reports the outcome on clockInFlow. A null response, a
     * server error and a local storage failure each produce an ERROR envelope. A 401 produces no
     * envelope here and reruns the whole call. SUCCESS is emitted only after recordClockIn has
     * stored the shift.
     */
    suspend fun performClockInSync(shiftID: String?, missionID: String?, geoConstraint: WfmUserGeoConstraint) {
        withContext(Dispatchers.IO) {
            var graphQlResponse: ApolloResponse<PerformClockInMutation.Data>? = null
            var exception: Exception? = null
            try {
                // Optional.presentIfNotNull leaves shiftId or missionId absent from the request
                // when null. A missing stored user id is sent as an empty string.
                val resp = graphQLClient.client.mutation(PerformClockInMutation(
                    shiftId = Optional.presentIfNotNull(shiftID),
                    userId = sharedPreferences.getString("wfm_user_id", "").orEmpty(),
                    missionId = Optional.presentIfNotNull(missionID)))
                resp.addHttpHeader("Request.WFM", "true")
                graphQlResponse = resp.execute()
            } catch (mException: Exception) {
                exception = mException
            }

            // No response from the server
            if (graphQlResponse == null) {
                // execute threw, so the caught exception supplies the message. unknown_error is
                // used only when no exception was caught.
                val errorMsg = exception?.message ?: exception?.toString() ?: application.getString(R.string.unknown_error)
                val exp = ApolloResponseEnvelope(status = ApolloRequestStatus.ERROR, error = errorMsg, exception = exception)
                clockInFlow.emit(exp)
                return@withContext

                // Server returned errors
            } else if (graphQlResponse.errors?.isNotEmpty() == true) {

                // Message cleanup matches getIncidents: the second "|"-separated piece, trimmed,
                // or the whole trimmed text.
                var errorMessage = application.getString(R.string.unknown_error)

                val errorMap = graphQlResponse.errors?.get(0)?.nonStandardFields
                errorMap?.let {

                    errorMessage = it["MESSAGE"] as String
                    val splitList = errorMessage.split("|")
                    errorMessage = if (splitList.size > 1) splitList[1].trim() else errorMessage.trim()
                }
                // A missing map or any code other than 401 and 403 takes the else branch.
                when (errorMap?.get("ERROR_CODE") as Number?) {
                    401 -> {
                        // No envelope is emitted. The rerun calls performClockInSync again with
                        // the same shiftID, missionID and geoConstraint, in a separate coroutine.
                        handleUnAuthorized({
                            Log.e("[PTT]", "WFM Shift Repo: GraphQL status code 401")
                            JalsaNoApplication.getInstance().launchCoroutine {
                                performClockInSync(shiftID, missionID, geoConstraint)
                            }
                        })
                        return@withContext
                    }
                    // The ERROR envelope goes out before handleForbidden deletes the opened shift
                    // and cancels tagged work.
                    403 -> {
                        withContext(Dispatchers.Main) {
                            clockInFlow.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.ERROR, error = errorMessage))
                        }
                        handleForbidden()
                        return@withContext
                    }

                    else -> {
                        withContext(Dispatchers.Main) {
                            clockInFlow.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.ERROR, error = errorMessage))
                        }
                        return@withContext
                    }
                }


                // Server returned data
            } else {
                // The shift row and its missions are stored by performPostClockInOperations
                // before SUCCESS is emitted.
                if (recordClockIn(graphQlResponse, shiftID, geoConstraint) == null) return@withContext
                // Emitted on the main dispatcher, after the shift row, its missions and the
                // incident sync event have been written.
                withContext(Dispatchers.Main) {
                    // SUCCESS carries no data.
                    clockInFlow.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.SUCCESS))
                }
            }
        }
    }

    /**
     * Stores the shift the server opened (a mission list with its missions for a selected shift,
     * a plain clock-in otherwise) and queues the download of its incident types. Returns the local
     * shift id; null after an error, which performPostClockInOperations has already reported.
     */
    private suspend fun recordClockIn(
        response: ApolloResponse<PerformClockInMutation.Data>,
        shiftID: String?,
        geoConstraint: WfmUserGeoConstraint
    ): Long? {
        // PHASE_1 when the caller picked a shift (shiftID non-null). That phase parses the
        // shift-bound missions and appends the day's assignments. PHASE_2 parses only the day's
        // assignments.
        val clockIn = response.data?.userClockIn
        val phase = if (shiftID != null) Phases.PHASE_1 else Phases.PHASE_2
        val missions = if (phase == Phases.PHASE_1) parseFirstPhaseData(response) else parseSecondPhaseData(response)
        val missionList = clockIn?.userMissionList?.missionList
        // PHASE_1 takes the server id from userMissionList._id, PHASE_2 from userClockIn._id. A
        // missing id becomes an empty string.
        val serverId = (if (phase == Phases.PHASE_1) clockIn?.userMissionList?._id else clockIn?._id)?.toString().orEmpty()
        // One timestamp serves as clock-in time, start time, the stored start and the sync event
        // time, so all of them agree.
        val clockInTime = timerTTClient.timeLong
        // The template id is the mission list _id, or "" when there is none. Only the exact string
        // "0" makes performPostClockInOperations reuse the opened shift. "" does not, so a PHASE_2
        // response without a mission list still creates a new shift row. A null result ends the
        // method before anything else is written.
        val shiftId = performPostClockInOperations(
            geoConstraint.locationConstraint, clockInTime, serverId, missionList?._id?.toString() ?: "",
            missionList?.name.orEmpty(), missionList?.description.orEmpty(), phase, clockInTime, missions
        ) ?: return null
        // If the row cannot be read back, these fields stay unset, but the missions and the sync
        // event are still written.
        shiftDao.getById(shiftId)?.let { shift ->
            val (constraint, location) = geoConstraint.locationConstraint
            shift.userid = sharedPreferences.getString("wfm_user_id", "").orEmpty()
            // As the background clock-in: a shift with a start-shift mission starts when the user starts it.
            shift.startTime = if (phase == Phases.PHASE_1 && missions.any { it.activityType == MissionActivityType.START_SHIFT }) 0L else clockInTime
            shift.clockInGeoConstraint = constraint
            shift.clockInGeoCords = location?.let { GeoCords(it.latitude, it.longitude) }
            shiftDao.update(shift)
        }
        // Missions are stored under the local id returned above, not the server id.
        missionRepository.addMissionsToDB(shiftId, missions, null)
        // The same request id is stored in the sync event and then queued, which links the row to
        // the work request.
        val request = WfmSyncService.generateRequest(WfmSyncService.Action.GET_INCIDENTS, shiftId)
        // The event time is the clock-in time formatted in UTC with English locale. A missing IPRS
        // user id is stored as 0.
        eventSyncDao.insert(
            EventSyncEntity(
                UserEventsType.GET_INCIDENTS, serverId, shiftId, request.id,
                sharedPreferences.getString("wfm_user_id", "").orEmpty(),
                sharedPreferences.getLong("wfm_iprs_user_id", 0),
                DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", clockInTime, Locale.ENGLISH),
                shiftId
            )
        )
        addWorkRequestToQueue(request)
        return shiftId
    }

    /**
     * Sends the clock-out mutation and reports progress and result on clockOutLiveData. No
     * dispatcher switch is made here, so it runs on the caller's. The local shift is marked
     * clocked out only after the server accepts the request.
     */
    suspend fun performClockOutSync(shiftEntity: ShiftEntity, geoConstraint: WfmUserGeoConstraint){

        val clockTime = timerTTClient.timeLong
        // PROGRESS goes out before the clock time is used or the network is touched. With no
        // collector it is dropped.
        clockOutLiveData.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.PROGRESS))
        val locConstraint = geoConstraint.getLocationConstraint()
        // A null clock-out mission leaves optionalMission_id absent from the request.
        val currentMission = missionRepository.getClockOutMissionOfShift(shiftEntity.id)
        var graphQlResponse: ApolloResponse<PerformClockOutMutation.Data>? = null
        var exception: Exception? = null

        try {

            // end_time is clockTime in UTC with milliseconds and duration is always 0.
            // location_result is MATCH only for a MATCH constraint and NOT_MATCH otherwise. A null
            // serverVersion is sent as an empty string.
            val response = graphQLClient.client.mutation(PerformClockOutMutation(
                optionalShiftId = Optional.presentIfNotNull(shiftEntity.serverId),
                end_time = Optional.presentIfNotNull(
                    DateUtil.getFormattedDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", clockTime, TimeZone.getTimeZone("UTC"))),
                duration = Optional.presentIfNotNull(0),
                optionalMission_id = Optional.presentIfNotNull(currentMission?.serverId),
                location_result = Optional.presentIfNotNull(if (locConstraint.first == WfmUserGeoConstraint.LocationConstraint.MATCH) LocationResultEnum.MATCH else LocationResultEnum.NOT_MATCH),
                query_version = Optional.presentIfNotNull(shiftEntity.serverVersion ?: "")))
            response.addHttpHeader("Request.WFM", "true")

            graphQlResponse = response.execute()

        } catch (e: ApolloNetworkException){
            // The ERROR envelope is emitted inside each catch. The null-response check below only
            // logs and returns, so no second envelope is sent.
            exception = e
            Log.e("[PTT]", "wfm ClockOut Response ApolloNetworkException: ${e.message}")

            // A network failure is shown as the internet_not_available text, not the exception
            // message.
            clockOutLiveData.emit(
                ApolloResponseEnvelope(error = application.getString(R.string.internet_not_available), exception = e, status = ApolloRequestStatus.ERROR))

        } catch (e: ApolloException){
            exception = e
            Log.e("[PTT]", "wfm ClockIn Response ApolloException: ${e.message}")

            clockOutLiveData.emit(
                ApolloResponseEnvelope(error = e.message ?: e.toString(),
                    exception = e, status = ApolloRequestStatus.ERROR))

        } catch (e: Exception){
            exception = e
            Log.e("[PTT]", "wfm ClockIn Response Exception: ${e.message}")

            clockOutLiveData.emit(
                ApolloResponseEnvelope(error = e.message ?: e.toString(),
                    exception = e, status = ApolloRequestStatus.ERROR))
        }

        // Reached only after one of the catch blocks has already emitted ERROR.
        if (graphQlResponse == null) {
            withContext(Dispatchers.Main) {
                Log.e("[PTT]", "wfm ClockOut failed: ${exception?.message}")
            }
            return
        }

        // The shift is left untouched on every error branch; clockOutTime is set only in the
        // success branch.
        if (graphQlResponse.errors?.isNotEmpty() == true) {

            var errorMessage = application.getString(R.string.unknown_error)

            val errorMap = graphQlResponse.errors?.get(0)?.nonStandardFields
            errorMap?.let {
                errorMessage = it["MESSAGE"] as String
                val splitList = errorMessage.split("|")
                errorMessage = if (splitList.size > 1) splitList[1].trim() else errorMessage.trim()
            }

            when (errorMap?.let { it["ERROR_CODE"] as Number? }) {
                401 -> {
                    val authMessage = application.getString(R.string.authenticating)
                    // Unlike the else branch, the 401 and 403 branches send the raw MESSAGE,
                    // without the "|" split, falling back to unknown_error when it is absent.
                    val errMessage = errorMap!!["MESSAGE"] as String? ?: application.getString(R.string.unknown_error)
                    clockOutLiveData.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.PROGRESS, data = authMessage, error = errMessage))
                    // The retry reruns the full clock-out in a new coroutine with the same entity
                    // and constraint. It emits PROGRESS again and takes a new clock time.
                    handleUnAuthorized({
                       JalsaNoApplication.getInstance().launchCoroutine {
                           performClockOutSync(shiftEntity, geoConstraint)
                       }
                    })
                    return
                }

                403 -> {

                    clockOutLiveData.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.ERROR, error = errorMap!!["MESSAGE"] as String? ?: application.getString(R.string.unknown_error)))
                    handleForbidden()
                    return
                }

                else -> {
                    withContext(Dispatchers.Main) {
                        clockOutLiveData.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.ERROR, error = errorMessage))
                    }
                    return
                }
            }


        } else {
            // The clock-out time recorded locally is the one sent to the server as end_time.
            shiftEntity.clockOutTime = clockTime

            // LiveData.value must be set on the main thread, hence the switch.
            withContext(Dispatchers.Main) { shiftSelectedIdLiveData.value = null }

            // The update's return value is passed on as the SUCCESS envelope's shiftId.
            val shiftSuccess = shiftDao.update(shiftEntity)
            clockOutLiveData.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.SUCCESS, data = application.getString(R.string.clock_out_success), shiftId = shiftSuccess))
            (application as JalsaNoApplication).reloadShiftAssignments.onNext(Unit)
        }
    }

    /**
     * Runs the clock-out on IO and then queues a fresh assignment fetch. Server and network errors
     * inside performClockOutSync end in a normal return, so the reload is queued after failed
     * clock-outs too. Only an exception thrown out of it skips the reload.
     */
    suspend fun performClockOutWM(shiftEntity: ShiftEntity, geoConstraint: WfmUserGeoConstraint, reloadShiftWorkLiveData: (LiveData<WorkInfo>) -> Unit){
        withContext(Dispatchers.IO) {
            try {
                performClockOutSync(shiftEntity, geoConstraint)

                // The WorkInfo LiveData is handed to the callback on the main thread, where
                // observing LiveData must happen.
                val shiftWorkLiveData = reloadShiftAssignmentList()
                withContext(Dispatchers.Main) { reloadShiftWorkLiveData(shiftWorkLiveData) }

            } catch (e: java.lang.Exception) {
                Log.e("[PTT]", "wfm performClockOut Exception: ${e.message}")
            }
        }
    }

   /**
    * Writes the shift row for a clock-in and returns its local id, or null. A template id other
    * than "0" builds a new opened shift from the arguments. "0" copies the currently opened shift
    * with the new serverId. The copy returns null, with no emission, when no shift is open.
    * Exceptions are caught, reported as ERROR on clockInFlow, and give null.
    */
   suspend fun performPostClockInOperations(geoConstraintData: Pair<WfmUserGeoConstraint.LocationConstraint, LatLng?>, clockInTime: Long, serverId: String,
                                             shiftTemplateId: String, name: String, description: String, phases: Phases, startTime: Long, missions: List<ShiftMissions> = emptyList()): Long? =
       withContext(Dispatchers.IO) {

           try {
               val newShift = if (shiftTemplateId != "0") {

                   ShiftEntity(shift_template_id = shiftTemplateId, name = name, description = description,
                       WFMPhase = phases, logInTime = startTime, serverId = serverId, updatedAt = clockInTime,
                       shiftMissions = missions, isOpened = true)

               } else {

                   // Reuse only happens for the shift that is currently opened.
                   val openedShift = shiftDao.getCurrentlyOpenedShiftSync()

                   if (openedShift != null) {
                       // The opened row is updated with the server id first, then copied into a
                       // new entity that keeps its id, template, phase, login time and version but
                       // takes the new missions.
                       openedShift.serverId = serverId
                       shiftDao.update(openedShift)

                       ShiftEntity(id = openedShift.id, shift_template_id = openedShift.shift_template_id,
                           name = openedShift.name, description = openedShift.description,
                           WFMPhase = openedShift.WFMPhase, logInTime = openedShift.logInTime,
                           serverId = openedShift.serverId, updatedAt = clockInTime,
                           shiftMissions = missions, isOpened = openedShift.isOpened,
                           serverVersion = openedShift.serverVersion)

                   } else return@withContext null
               }


               // Set on both paths, so the inserted row always carries this clock-in time.
               newShift.updatedAt = clockInTime
               newShift.clockInTime = clockInTime
               // A result of -1 leaves newShift.id as it was. Any other value becomes the id,
               // which the caller uses to attach missions and sync events.
               shiftDao.insert(newShift).let { if (it != -1L) newShift.id = it }


               return@withContext newShift.id

           } catch (e: Exception) {
               Log.e("[PTT]", "wfm performClockIn Exception: ${e.message}")

               // The emission reports the generic unknown_error text, not the exception message.
               // The exception is attached to the envelope.
               withContext(Dispatchers.Main) {
                   clockInFlow.emit(ApolloResponseEnvelope(status = ApolloRequestStatus.ERROR,
                       error = application.getString(R.string.unknown_error), exception = e))
               }
               return@withContext null
           }
       }

    /** Asks WfmShiftService for the user's shift assignments again. */
    fun fetchShiftAssignments() {
        // The returned WorkInfo LiveData is discarded, so the caller cannot follow this job.
        reloadShiftAssignmentList()
    }

    /**
     * Enqueues one WfmShiftService run and returns a LiveData tracking that run's WorkInfo. Each
     * call enqueues a new, independent request; there is no unique-work name to merge repeated
     * calls.
     */
    fun reloadShiftAssignmentList() : LiveData<WorkInfo> {

        // The connected-network constraint holds the job in the queue until the device has a
        // network connection.
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(WfmShiftService::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        WorkManager.getInstance(application.applicationContext)
            .enqueue(oneTimeWorkRequest)

        // Tracks the job by the request's id, so the caller sees only this run's state changes.
        return WorkManager.getInstance(application.applicationContext).getWorkInfoByIdLiveData(oneTimeWorkRequest.id)
    }
}
