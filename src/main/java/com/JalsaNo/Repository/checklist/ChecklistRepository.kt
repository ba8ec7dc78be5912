package com.JalsaNo.Repository.checklist

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.JalsaNo.DB.ptt_new.dao.CheckListDao
import com.JalsaNo.DB.ptt_new.dao.EventSyncDao
import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.QuestionsDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.UserEventsType
import com.JalsaNo.Model.Checklist
import com.JalsaNo.Model.ChecklistItemType
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.QuestionType
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WfmSyncService
import com.JalsaNo.truetime.TimerTTClient
import com.JalsaNo.Util.DateUtil
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

/** The checklist shown to the user, as items to answer, and the progress of its download and submit. */
@Singleton
class ChecklistRepository @Inject constructor(
    application: Application,
    private val graphQLClient: GraphQLClient,
    private val questionsDao: QuestionsDao,
    private val checkListDao: CheckListDao,
    private val eventSyncDao: EventSyncDao,
    private val sharedPreferences: SharedPreferences,
    reportDao: ReportDao,
    private val missionDao: MissionDao,
    private val timerTTClient: TimerTTClient
) : BaseRepository(missionDao, reportDao, application) {

    private val checklistLiveData = MutableLiveData<List<Checklist>>()
    val checklist: LiveData<List<Checklist>> get() = checklistLiveData

    private val submitStatus = MutableSharedFlow<ApolloResponseEnvelope>()
    private val downloadStatus = MutableSharedFlow<ApolloResponseEnvelope>()

    fun observeChecklistSubmitStatus(): SharedFlow<ApolloResponseEnvelope> = submitStatus

    fun observeChecklistDownloadStatus(): SharedFlow<ApolloResponseEnvelope> = downloadStatus

    /** Shows the questions as checklist items, in their serial order. */
    suspend fun provideCheckList(questions: List<ChecklistQuestions>) {
        val items = questions.sortedBy { it.serialNumber }.map {
            Checklist(
                it.questionName,
                when (it.questionType) {
                    QuestionType.YES_NO -> ChecklistItemType.BOOLEAN
                    QuestionType.SINGLE_CHOICE -> ChecklistItemType.SINGLE_SELECTION
                    QuestionType.MULTIPLE_CHOICE -> ChecklistItemType.MULTI_SELECTION
                    QuestionType.TEXT_INPUT -> ChecklistItemType.TEXT_INPUT
                },
                it.options,
                it.questionId,
                it.isRequired,
                it.expectedAns,
                it.serialNumber.toLong()
            )
        }
        withContext(Dispatchers.Main) { checklistLiveData.value = items }
    }

    /** Shows the stored questions of a checklist (its local id), with any answers already given. */
    suspend fun loadCheckList(checkListId: Long) {
        val items = questionsDao.getQuestionsOfCheckList(checkListId).map {
            Checklist(
                it.questionName,
                when (it.questionType) {
                    QuestionType.YES_NO -> ChecklistItemType.BOOLEAN
                    QuestionType.SINGLE_CHOICE -> ChecklistItemType.SINGLE_SELECTION
                    QuestionType.MULTIPLE_CHOICE -> ChecklistItemType.MULTI_SELECTION
                    QuestionType.TEXT_INPUT -> ChecklistItemType.TEXT_INPUT
                },
                it.options,
                it.questionId,
                it.isRequired,
                it.expectedAnswers,
                it.serialNumber.toLong()
            )
        }
        withContext(Dispatchers.Main) { checklistLiveData.value = items }
    }

    /**
     * Stores the answers (keyed by question server id) and queues their upload: with the report
     * when reportId is given, else with the mission that owns the checklist.
     */
    suspend fun saveChecklistAnswers(checkListId: Long, answers: Map<String, List<String>>, reportId: Long?) {
        val checkList = checkListDao.getById(checkListId) ?: return
        val questions = questionsDao.getQuestionsOfCheckList(checkListId)
        questions.forEach { it.answer = answers[it.questionId].orEmpty() }
        questionsDao.update(questions)
        val request = if (reportId != null) {
            WfmSyncService.generateRequest(WfmSyncService.Action.SEND_REPORT_CHECKLIST, reportId = reportId, checkListId = checkListId)
        } else {
            val mission = missionDao.getMissionByChecklistId(checkListId) ?: return
            WfmSyncService.generateRequest(WfmSyncService.Action.SEND_MISSION_CHECKLIST, checkListId = checkListId, missionLocalId = mission.id)
        }
        eventSyncDao.insert(
            EventSyncEntity(
                if (reportId != null) UserEventsType.SEND_REPORT_CHECKLIST else UserEventsType.SEND_MISSION_CHECKLIST,
                checkList.checkListId, checkListId, request.id,
                sharedPreferences.getString("wfm_user_id", "").orEmpty(),
                sharedPreferences.getLong("wfm_iprs_user_id", 0),
                DateUtil.getFormattedDateStringUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timerTTClient.timeLong, Locale.ENGLISH),
                checkList.shiftId
            )
        )
        addWorkRequestToQueue(request)
    }
}
