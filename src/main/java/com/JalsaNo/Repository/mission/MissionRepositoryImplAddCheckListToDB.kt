/*
 * Saves one checklist and its questions for a shift, then stores the given incidence linked to
 * that checklist and hands the checklist id to the optional callback. The checklist row is
 * inserted first because the id it returns becomes the checkListId of every question and of the
 * incidence.
 */
package com.JalsaNo.Repository.mission

import com.JalsaNo.DB.ptt_new.entity.CheckListEntity
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity
import com.JalsaNo.DB.ptt_new.entity.QuestionEntity
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Util.Log

internal suspend inline fun MissionRepositoryImpl.addCheckListToDB(
    list: List<ChecklistQuestions>,
    shiftId: Long,
    entity: IncidencesEntity,
    noinline callback: ((Long?) -> Unit)?
) {
    Log.d("[PTT]","WFM - addCheckListToDB: ${list.size}")
    // Stays null for an empty list, so the incidence is still saved without a checklist and the
    // callback receives null.
    var checkListId: Long? = null
    if(list.isNotEmpty()){

        // Checklist id, name and order type come from the first question only; the user id falls
        // back to 0 when the preference is missing.
        val checkList = CheckListEntity(
            list[0].checklistId, list[0].checkListName,
            (sharedPreferences.getString("wfm_user_id", "0") ?: "0").toLong(),
            shiftId, list[0].orderType
        )

        checkListId = checkListDao.insert(checkList)

        val questionList: List<QuestionEntity> = list.map {
            val question = QuestionEntity(
                questionId = it.questionId,
                checkListId = checkListId!!,
                questionType = it.questionType,
                questionName = it.questionName,
                isRequired = it.isRequired,
                options = it.options,
                expectedAnswers = it.expectedAns,
                answer = null,
                serialNumber = it.serialNumber
            )
            question
        }.toList()
        questionsDao.insert(questionList)

    }
    entity.checkListId = checkListId
    incidenceDao.insert(entity)
    Log.d("[PTT]","WFM - addCheckListToDB ID: "+checkListId)
    callback?.invoke(checkListId)
}
