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
import com.JalsaNo.Model.Checklist
import com.JalsaNo.Model.ChecklistItemType
import com.JalsaNo.Repository.BaseRepository
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.QuestionType
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.truetime.TimerTTClient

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
    missionDao: MissionDao,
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
}
