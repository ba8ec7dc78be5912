package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.OrderType
import com.JalsaNo.DB.ptt_new.entity.Phases
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.KeepAlive.TCPKeekAliveService
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.PerformClockInMutation
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.LocationInputPair
import com.JalsaNo.Main.type.LocationResultEnum
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.QuestionType
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.Log
import com.JalsaNo.truetime.TimerTTClient
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.util.TimeZone
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class WfmSyncService(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    private val db: PttNewDatabase = PttNewDatabase.getInstance()
    private val timerTTClient: TimerTTClient = TimerTTClient.getInstance()
    private val shiftRepository: ShiftRepository = ShiftRepository()
    private val sharedPreferences: SharedPreferences = JalsaNoApplication.getWfmEncryptedSharedPreferences()
    private val apolloClient: ApolloClient = ApolloClientUtil.getApolloClient(JalsaNoApplication.appContext, Constants.HOST).apolloClientInstance!!
    private val missionRepository: MissionRepository = MissionRepository()
    private val classTag = javaClass.simpleName
    private suspend fun uploadClockIn(phaseType: String?, userId: String?, iprsUserId: Long, action: String?): Result {
        val currentShift = db.shiftDao().getCurrentlyOpenedShiftSync()
        if (currentShift != null) {
            Log.d(TAG, "wfm $classTag - clockIn skipped as Shift already running")
            return Result.success()
        }
        val timeLong: Long = timerTTClient.timeLong
        val phase: Phases = if (phaseType == "PHASE_1") Phases.PHASE_1 else Phases.PHASE_2
        val startMissionId = ""
        val clkOutId = ""
        val value = if (phase == Phases.PHASE_1) startMissionId else null
        val value2 = if (phase == Phases.PHASE_1) clkOutId else null
        val constraint = WfmUserGeoConstraint()
        constraint.updateLocationConstraint(null, null, WfmUserGeoConstraint.LocationConstraint.N_A)
        val (locationConstraint, location) = constraint.locationConstraint
        val isNa = locationConstraint === WfmUserGeoConstraint.LocationConstraint.N_A
        val performClockInMutation = try {
            val apolloCall = apolloClient.mutation(PerformClockInMutation(
                Optional.presentIfNotNull(value),
                userId ?: "",
                Optional.presentIfNotNull(value2),
                Optional.presentIfNotNull(DateUtil.getFormattedDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timeLong, TimeZone.getTimeZone("UTC"), Locale.ENGLISH)),
                Optional.presentIfNotNull(0),
                Optional.presentIfNotNull(if (isNa) null else listOf(LocationInputPair(location!!.latitude, location.longitude))),
                Optional.presentIfNotNull(if (isNa) LocationResultEnum.NOT_MATCH else LocationResultEnum.MATCH),
                Optional.presentIfNotNull("v2.1.4")
            ))
            apolloCall.addHttpHeader("Request.WFM", "true")
            apolloCall.execute()
        } catch (e: ApolloNetworkException) {
            Log.e(TAG, "wfm $classTag ClockIn Response ApolloException: ${e.message}")
            return handleRetry(null, e.message ?: e.toString(), action)
        } catch (e: ApolloException) {
            Log.e(TAG, "wfm $classTag ClockIn Response ApolloException: ${e.message}")
            return handleRetry(null, e.message ?: e.toString(), action)
        } catch (e: Exception) {
            Log.e(TAG, "wfm $classTag ClockIn Response Exception: ${e.message}")
            return handleRetry(null, e.message ?: e.toString(), action)
        }
        if (performClockInMutation.hasErrors()) {
            return handleError(performClockInMutation.errors, null, action)
        }
        sharedPreferences.edit().apply {
            putLong("wfm_iprs_user_id", TCPKeekAliveService.theTCPConnectionInfo.getID().toLong())
        }.apply()
        val geoCords = if (isNa) null else GeoCords(location!!.latitude, location.longitude)
        val missionId = if (phase == Phases.PHASE_2) "" else (performClockInMutation.data?.userClockIn?.userMissionList?.missionList?._id ?: "") as String
        val clockInId = if (phase == Phases.PHASE_2) {
            (performClockInMutation.data?.userClockIn?._id ?: "") as String
        } else {
            (performClockInMutation.data?.userClockIn?.userMissionList?._id ?: "") as String
        }
        val missionName = if (phase == Phases.PHASE_2) "" else performClockInMutation.data?.userClockIn?.userMissionList?.missionList?.name ?: ""
        val description = if (phase == Phases.PHASE_2) "" else performClockInMutation.data?.userClockIn?.userMissionList?.missionList?.description ?: ""
        val wfmUserId = sharedPreferences.getString("wfm_user_id", "") ?: ""
        val shiftData = ShiftEntity(
            timeLong,
            missionName,
            description,
            wfmUserId,
            missionId,
            clockInId,
            geoCords,
            null,
            locationConstraint,
            locationConstraint,
            appVersion = "v2.1.4",
            phases = phase
        )
        var startTime = timeLong
        if (phase == Phases.PHASE_1) {
            val textMessage = performClockInMutation.data?.userClockIn?.userMissionList?.user_missions?.find {
                it?.mission?.activity == Activity.START_MISSIONLIST
            }
            // A shift that already contains a started mission list gets no start time
            if (textMessage != null) startTime = 0L
        }
        shiftData.startTime = startTime
        val asSecondPhaseModel1 = if (phase == Phases.PHASE_2) {
            shiftRepository.parseSecondPhaseData(performClockInMutation)
        } else {
            shiftRepository.parseFirstPhaseData(performClockInMutation)
        }
        val incidences = shiftRepository.getIncidents() ?: return handleSuccess(null, performClockInMutation.data.toString(), action, false)
        val shiftId = db.shiftDao().insert(shiftData)
        missionRepository.addMissionsToDB(shiftId, asSecondPhaseModel1, { })
        val incidenceEntities = arrayListOf<IncidencesEntity>()
        sharedPreferences.getString("wfm_user_id", "0")
        sharedPreferences.getInt("wfm_org_id", 0)
        incidences.data?.incidences?.forEach { incidence ->
            if (incidence == null) return@forEach
            incidence.types?.forEach { incidenceType ->
                val checklistId = incidenceType?.checklist?._id?.let { UUID.fromString(it as String).toString() } ?: ""
                val checklistName = incidenceType?.checklist?.name ?: ""
                val orderType: OrderType = when (incidenceType?.checklist?.order) {
                    OrderTypeEnum.FREE -> OrderType.FREE
                    OrderTypeEnum.REVERSE -> OrderType.REVERSE
                    OrderTypeEnum.RANDOM -> OrderType.RANDOM
                    OrderTypeEnum.STRAIGHT -> OrderType.STRAIGHT
                    else -> OrderType.FREE
                }
                val parsedQuestions = arrayListOf<ChecklistQuestions>()
                incidenceType?.checklist?.orderQuestions?.forEach { questions ->
                    val question = questions!!.question!!
                    val id = UUID.fromString(question._id as String).toString()
                    val required = question.is_required ?: false
                    val questionType = when (question.questionsType) {
                        QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                        QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                        QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                        QuestionEnum.YES_NO -> QuestionType.YES_NO
                        else -> QuestionType.TEXT_INPUT
                    }
                    val options = question.options ?: emptyList()
                    val expectedAns = question.expectedAns ?: emptyList()
                    val serialNumber = questions.serial_number ?: 0
                    parsedQuestions.add(ChecklistQuestions(
                        checklistId,
                        checklistName,
                        id,
                        question.question,
                        required,
                        questionType,
                        options,
                        expectedAns,
                        orderType,
                        serialNumber
                    ))
                }
                // Fall back to the unordered question list when no ordered questions exist
                if (parsedQuestions.isEmpty() && incidenceType != null) {
                    incidenceType.checklist?.questions?.forEach { quest ->
                        if (quest == null) return@forEach
                        val id = UUID.fromString(quest._id as String).toString()
                        val required = quest.is_required ?: false
                        val questionType = when (quest.questionsType) {
                            QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
                            QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
                            QuestionEnum.TEXT_INPUT -> QuestionType.TEXT_INPUT
                            QuestionEnum.YES_NO -> QuestionType.YES_NO
                            else -> QuestionType.TEXT_INPUT
                        }
                        val options = quest.options ?: emptyList()
                        val expectedAns = quest.expectedAns ?: emptyList()
                        parsedQuestions.add(ChecklistQuestions(
                            checklistId,
                            checklistName,
                            id,
                            quest.question,
                            required,
                            questionType,
                            options,
                            expectedAns,
                            orderType,
                            0
                        ))
                    }
                }
                val incidencesEntity = IncidencesEntity(
                    shiftId,
                    userId ?: "0",
                    incidence._id.toString(),
                    incidenceType?.name ?: "",
                    incidenceType?.isDefault ?: false,
                    incidence.org_id ?: 0
                )
                missionRepository.addCheckListToDB(shiftId, parsedQuestions, { }, incidencesEntity)
            }
        }
        db.incidenceDao().insert(incidenceEntities)
        WfmCleanupService.generateRequest(JalsaNoApplication.appContext, WfmCleanupService.Action.CLEAR_SYNC_DATA_AND_MEDIA, false, false, 0L)
        return handleSuccess(null, performClockInMutation.data.toString(), action, false)
    }
    companion object {
        private const val TAG = "[PTT]"
        fun generateRequest(tempKey: Long, action: Action, startMissionId: String? = null, startedBy: String? = null): WorkManager {
            return startSyncRequest(
                tempkey = tempKey,
                isCleanup = true,
                createAt = DateUtil.getFormattedDateString(format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", date = Calendar.getInstance().timeInMillis, timezone = TimeZone.getTimeZone("UTC"), locale = Locale.ENGLISH),
                action = action,
                syncWorkerClass = WfmSyncService::class.java,
                isWfmSpecificRequest = true,
                missionId = startMissionId,
                startedBy = startedBy,
                isTimerStatusUser = false,
            )
        }
    }

    enum class Action {
        SHIFT_START, SHIFT_END, START_MISSION, STOP_MISSION, SEND_REPORT, UPDATE_REPORT, SEND_MISSION_CHECKLIST, BREAK_START, BREAK_END, CLOCK_OUT, GET_INCIDENTS, CLOCK_IN, MEDIA_OPEN, SEND_REPORT_CHECKLIST
    }
}
