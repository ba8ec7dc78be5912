package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.JalsaNo.Main.R
import com.JalsaNo.Model.Checklist
import com.JalsaNo.Model.ChecklistItemType
import com.JalsaNo.Repository.checklist.ChecklistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * A checklist (of a mission, or of a report type) being answered: loads its questions, refuses a
 * submit while a required question has no answer, and stores the answers for the sync worker.
 */
@HiltViewModel
class MissionCheckListViewModel @Inject constructor(
    private val checklistRepository: ChecklistRepository,
    application: Application
) : BaseViewModel(application) {

    val checklist: LiveData<List<Checklist>> = checklistRepository.checklist

    fun loadChecklist(checkListId: Long) {
        launchCoroutine { checklistRepository.loadCheckList(checkListId) }
    }

    /** The answer of one question as the server takes it (several for a multiple choice). */
    private fun answersOf(item: Checklist): List<String> = when (item.type) {
        ChecklistItemType.MULTI_SELECTION -> item.selectionMulti.toList()
        ChecklistItemType.TEXT_INPUT -> listOf(item.message).filter { it.isNotBlank() }
        else -> listOfNotNull(item.selection ?: item.message.takeIf { it.isNotBlank() })
    }

    /**
     * Null when every required question is answered, else the message to show.
     */
    fun validate(items: List<Checklist>): String? {
        val missing = items.firstOrNull { it.isRequired && answersOf(it).isEmpty() } ?: return null
        return getApplication<Application>().getString(R.string.provide_report_details_alert) + ": " + missing.title
    }

    /**
     * Stores the answers and queues their upload: for a report when reportId is given, else for
     * the mission that owns the checklist.
     */
    suspend fun submit(checkListId: Long, items: List<Checklist>, reportId: Long?) {
        checklistRepository.saveChecklistAnswers(
            checkListId,
            items.associate { it.templateId to answersOf(it) },
            reportId
        )
    }
}
