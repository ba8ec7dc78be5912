/*
 * Saves a shift's missions from the server into the local database, one mission at a time and in
 * list order. For each mission it looks up the local row by server id and, if the mission has
 * checklist questions, writes the checklist and its questions first. It then builds a
 * MissionEntity that keeps local progress fields from the existing row, and updates or inserts it,
 * followed by attachments and an optional calendar reminder. Progress and the outcome go out as
 * text through onProgress, and failures other than cancellation are reported there instead of
 * thrown.
 */
package com.JalsaNo.Repository.mission

import com.JalsaNo.DB.ptt_new.entity.CheckListEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.QuestionEntity
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.Util.Log
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MissionRepositoryImpl.updateShiftMissionsToDB(
    missions: List<ShiftMissions>,
    onProgress: (String) -> Unit,
    scheduleId: Long
) {
    // Holds the local row for the mission being processed, or null when that server id is not
    // stored yet; it is reassigned on every iteration.
    var missionSynEntity: MissionEntity? = null
    var userLocalMissionId: Long
    var insertedId: Long
    try {
        var checkListData: Long? = null
        Log.d(
            "[PTT]",
            "WFM - updateMissionsToDB: ${missions.size}"

        )
        // An empty list returns early, so neither the database nor the success message is reached.
        if (missions.isEmpty()) {
            onProgress(
                "Mission is Empty"
            )
            return
        }
        // The list that map builds is discarded; only the per-mission side effects matter.
        missions.map { userMission ->
            missionSynEntity = missionDao.getMissionByServerId(userMission.missionId)
            Log.d(
                "[PTT]",
                "WFM - updateMissionsToDB missionSynEntity: $missionSynEntity  userMission $userMission"

            )
            onProgress(
                "updateShiftMissionsToDB missionSynEntity: $missionSynEntity  userMission $userMission"
            )
            // The checklist id, name and orderType come from the first question only, and every
            // question is linked to the id returned by checkListDao.insertOrUpdate. The stored
            // user id defaults to "0", and a non-numeric value makes toLong throw, which stops the
            // loop through the catch below.
            if (userMission.checklistQuestions?.isNotEmpty() == true) {

                val checklistEntity = CheckListEntity(
                    userMission.checklistQuestions[0].checklistId,
                    userMission.checklistQuestions[0].checkListName,
                    (sharedPreferences.getString("wfm_user_id", "0") ?: "0").toLong(),
                    scheduleId,
                    orderType = userMission.checklistQuestions[0].orderType
                )

                checkListData = checkListDao.insertOrUpdate(checklistEntity)
                val data = userMission.checklistQuestions.map { question ->
                    QuestionEntity(
                        question.questionId,
                        checkListData!!,
                        question.questionType,
                        question.questionName,
                        question.isRequired,
                        question.options,
                        question.expectedAns,
                        null,
                        question.serialNumber
                    )
                }.toList()
                questionsDao.insertOrUpdate(data)

            } else {
                // checkListData is declared outside the loop, so it is cleared here; otherwise a
                // mission without questions would carry the previous mission's checklist id.
                checkListData = null
            }

            // Status and start time are kept from the local row, so a refresh does not reset local
            // progress. A new mission starts as PENDING with start time 0. For example, a 09:00
            // start with duration 30 gives a 09:30 end, and a null duration adds nothing.
            val missionsEntity = MissionEntity(
                userMission.missionName,
                userMission.missionId,
                userMission.activityType,
                scheduleId,
                userMission.missionDescription ?: "",
                userMission.startTime?.time,
                // start time plus the duration in minutes, in millis
                userMission.startTime?.let { it.time + TimeUnit.MINUTES.toMillis(userMission.duration?.toLong() ?: 0L) },
                userMission.geoCords,
                userMission.duration ?: 0,
                missionSynEntity?.status ?: MissionEntityStatus.PENDING,
                missionSynEntity?.startTime ?: 0L,
                0L,
                0,
                userMission.missionId,
                checkListData,
                listOf(),
                WfmUserGeoConstraint.LocationConstraint.N_A,
                WfmUserGeoConstraint.LocationConstraint.N_A,
                userMission.PR_QRCode,
                userMission.NFC,
                userMission.priority,
                userMission.isDeleted,
                userMission.supervisorID,
                userMission.locationOutPutDetails,
                userMission.breakCategory,
                userMission.startReminderTime,
                userMission.endReminderTime,
                null,
                userMission.PR_QRCodeCollection,
                userMission.NFCCollection,
                userMission.createdAt?.time,
                userMission.minTime ?: 1,
                userMission.maxTime ?: 1,
                userMission.serialNumber ?: 0
            )

            // Copying the local id, end time and reminder event id makes the update below target
            // the existing row without losing its calendar event.
            missionsEntity.endTime = missionSynEntity?.endTime ?: 0
            missionsEntity.id = missionSynEntity?.id ?: 0L
            missionsEntity.reminderEventID = missionSynEntity?.reminderEventID

            missionSynEntity?.let {
                userLocalMissionId = it.id

                missionDao.update(missionsEntity)
                insertOrUpdateAttachmentList(userLocalMissionId, userMission)

                val text =
                    "updateShiftMissionsToDB : Mission Updated Success: $missionsEntity"
                // On update, the reminder is added again only when the row already has a reminder
                // event id. On insert, a reminder start time is enough.
                if (missionsEntity.reminderStartTime != null && missionsEntity.reminderEventID?.isNotEmpty() == true) {
                    addReminderInCalendar(userLocalMissionId)
                }
                onProgress(
                    text
                )
            } ?: run {
                insertedId = missionDao.insert(missionsEntity)
                insertOrUpdateAttachmentList(insertedId, userMission)
                val text =
                    "updateShiftMissionsToDB : Mission Inserted Success: $missionsEntity"
                if (missionsEntity.reminderStartTime != null) {
                    addReminderInCalendar(insertedId)
                }
                onProgress(
                    text
                )
            }
        }
        onProgress(
            "Missions updated to DB SuccessFully"
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine can stop. Missions written before the failure
        // stay in the database.
        if (e is CancellationException) throw e
        // Any failure stops the remaining missions; the failure is reported instead of the success message.
        e.printStackTrace()
        onProgress("updateShiftMissionsToDB : Missions update failed : ${e.message}")
    }
}
