package com.JalsaNo.sync

import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.MissionPriority
import com.JalsaNo.DB.ptt_new.entity.OrderType
import com.JalsaNo.DB.ptt_new.entity.TaskCategory
import com.JalsaNo.Main.GetAssignedShiftsListQuery
import com.JalsaNo.Main.type.Activity
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.TaskCategoryEnum
import com.JalsaNo.Repository.shift.model.AttachMentsFiles
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails
import com.JalsaNo.Repository.shift.model.QuestionType
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.Util.DateUtil.formatISO8601StringToDate

/**
 * Turns a mission list assigned to the user (GetAssignedShiftsList) into the shift the user can
 * clock in to: the list's id and name, and its missions as they will be stored.
 */
object ShiftAssignEntity {

    /** Null when the assignment carries no mission list. */
    fun initShiftAssignment(
        assignment: GetAssignedShiftsListQuery.MissionListAssignment,
        userId: String
    ): ShiftAssignments? {
        val list = assignment.missionList ?: return null
        val createdAt = (assignment.createdAt as String?).formatISO8601StringToDate()
        val missions = list.missions.orEmpty().map { toShiftMission(it, createdAt) }
        return ShiftAssignments(list._id.toString(), userId, list.name, list.description, missions, false)
    }

    private fun toShiftMission(mission: GetAssignedShiftsListQuery.Mission, createdAt: java.util.Date?): ShiftMissions {
        val checklist = mission.checklist
        val order = when (checklist?.order) {
            OrderTypeEnum.Reverse -> OrderType.REVERSE
            OrderTypeEnum.Random -> OrderType.RANDOM
            OrderTypeEnum.Straight -> OrderType.STRAIGHT
            else -> OrderType.FREE
        }
        val checklistId = checklist?._id?.toString().orEmpty()
        val checklistName = checklist?.name.orEmpty()
        // Ordered questions come first; the plain ones are used only when there are none.
        val questions = checklist?.orderQuestions.orEmpty().mapNotNull { ordered ->
            ordered.question?.let {
                ChecklistQuestions(
                    checklistId, checklistName, it._id.toString(), it.question, it.is_required ?: false,
                    questionType(it.questionsType), it.options.orEmpty(), it.expectedAns.orEmpty(), order,
                    ordered.serial_number ?: 0
                )
            }
        }.ifEmpty {
            checklist?.questions.orEmpty().map {
                ChecklistQuestions(
                    checklistId, checklistName, it._id.toString(), it.question, it.is_required ?: false,
                    questionType(it.questionsType), it.options.orEmpty(), it.expectedAns.orEmpty(), order, 0
                )
            }
        }
        return ShiftMissions(
            mission._id.toString(),
            mission.name,
            mission.description,
            MissionActivityType.fromActivity(mission.activity ?: Activity.NONE),
            (mission.startTime as String?).formatISO8601StringToDate(),
            mission.duration,
            mission.location.orEmpty().map { GeoCords(it.latitude, it.longitude) },
            questions,
            mission.prQrCode,
            mission.nfc,
            MissionEntityStatus.PENDING,
            MissionPriority.ONE,
            mission.isDeleted ?: false,
            mission.attachments.orEmpty().map { AttachMentsFiles("${it.media_id}", "${it.media_type}", "${it.name}") },
            mission.supervisorID,
            mission.locationCollection.orEmpty().map { collection ->
                LocationOutPutDetails(collection.name.orEmpty(), collection.location.orEmpty().map { GeoCords(it.latitude, it.longitude) })
            },
            when (mission.breakCategory) {
                TaskCategoryEnum.MEAL -> TaskCategory.MEAL
                TaskCategoryEnum.REST -> TaskCategory.REST
                else -> TaskCategory.NONE
            },
            null,
            null,
            mission.PR_QRCodeCollection.orEmpty(),
            mission.NFCCollection.orEmpty(),
            createdAt
        )
    }

    private fun questionType(type: QuestionEnum) = when (type) {
        QuestionEnum.MULTIPLE_CHOICE -> QuestionType.MULTIPLE_CHOICE
        QuestionEnum.SINGLE_CHOICE -> QuestionType.SINGLE_CHOICE
        QuestionEnum.YES_NO -> QuestionType.YES_NO
        else -> QuestionType.TEXT_INPUT
    }
}
