/*
 * Writes a shift's missions to the local database, skipping any mission already stored for that
 * shift. For each new mission it first saves its checklist and questions, then the mission
 * carrying that checklist id, then its attachments keyed by the mission's row id, and finally
 * schedules a calendar reminder when a reminder start time is set. The callback receives progress
 * text throughout. After the loop, the whole input list is written as JSON to a log file.
 */
package com.JalsaNo.Repository.mission

import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity
import com.JalsaNo.DB.ptt_new.entity.CheckListEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.QuestionEntity
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Manager.FileLogManager
import com.JalsaNo.Repository.shift.model.ChecklistQuestions
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.Util.Log
import java.util.concurrent.TimeUnit

internal suspend inline fun MissionRepositoryImpl.addMissionsToDB(
    list: List<ShiftMissions>,
    noinline callback: ((String?) -> Unit)?,
    shiftId: Long,
) {
    Log.d("[PTT]","WFM - addMissionsToDB: ${list.size}")
    // An empty list reports "Missions are empty" and returns early, with no success message and no
    // JSON log.
    if(list.isEmpty()) {
        callback?.invoke( "Missions are empty")
        return
    }

    // map is used only for its side effects and its result is discarded; return@map moves on to
    // the next mission instead of leaving the function.
    list.map { shiftMission ->
        callback?.invoke("add Mission to DB : $shiftMission")
        var checkListId: Long? = null

        val checklistQuestions: List<ChecklistQuestions>? = shiftMission.checklistQuestions
        val servermissionid = shiftMission.missionId

        // Check if mission already exists
        val existingMission = missionDao.getMissionByServerIdShiftId(servermissionid, shiftId)
        // Duplicates are matched on server mission id together with shift id, so the same mission
        // under another shift is still inserted.
        if (existingMission != null) {
            callback?.invoke("MissionEntity already added")
            Log.d("PTT", "wfm userMission already added in DB")
            return@map
        }

        if (!checklistQuestions.isNullOrEmpty()) {
            // Checklist fields are taken from the first question only; the user id falls back to 0
            // when the preference is missing, and toLong throws if the stored value is not
            // numeric.
            val checkList = CheckListEntity(
                checkListId = checklistQuestions[0].checklistId,
                checkListName = checklistQuestions[0].checkListName,
                userId = (sharedPreferences.getString("wfm_user_id", "0") ?: "0").toLong(),
                shiftId = shiftId,
                orderType = checklistQuestions[0].orderType
            )


            // The id returned here becomes the checkListId of each question and later of the
            // mission.
            checkListId = checkListDao.insert(checkList)

            val questions: List<QuestionEntity> = checklistQuestions.map {
                QuestionEntity(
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
            }.toList()
            questionsDao.insert(questions)

        }
        // Example for the end time: a start of 1,000,000 ms with a duration of 30 minutes gives
        // 1,000,000 + 1,800,000 = 2,800,000 ms. A null duration adds 0, and a null start leaves
        // both times null. Missing min and max times default to 1, and a missing serial number
        // defaults to 0.
        val missionEntity = MissionEntity(
            text = shiftMission.missionName,
            serverTemplateId = shiftMission.missionId,

            serverId = shiftMission.missionId,
            type = shiftMission.activityType,
            shiftId = shiftId,
            detailInfo = shiftMission.missionDescription ?: "",
            requiredStartTime = shiftMission.startTime?.time,//time in millis
            // start time plus the duration in minutes, in millis
            requiredEndTime = shiftMission.startTime?.let { it.time + TimeUnit.MINUTES.toMillis(shiftMission.duration?.toLong() ?: 0L) },
            requiredGeoCords = shiftMission.geoCords,
            requiredDuration = shiftMission.duration ?: 0,
            missionStartGeoConstraint = WfmUserGeoConstraint.LocationConstraint.N_A,
            missionEndGeoConstraint = WfmUserGeoConstraint.LocationConstraint.N_A,
            priority = shiftMission.priority,
            supervisorID = shiftMission.supervisorID,
            locationOutPutDetails = shiftMission.locationOutPutDetails,
            category = shiftMission.breakCategory,
            reminderStartTime =shiftMission.startReminderTime,
            reminderEndTime  = shiftMission.endReminderTime,
            createdAt  = shiftMission.createdAt?.time,
            minTime = shiftMission.minTime ?: 1,
            maxTime = shiftMission.maxTime ?: 1,
            serialNumber = shiftMission.serialNumber ?: 0,


        )
        // These fields are set after construction; isDeleted is forced to false on every newly
        // added mission.
        missionEntity.checkListId = checkListId
        missionEntity.PR_QRCode = shiftMission.PR_QRCode
        missionEntity.NFC = shiftMission.NFC
        missionEntity.serverId = shiftMission.missionId
        missionEntity.status = shiftMission.status
        missionEntity.isDeleted = false

        missionEntity.NFCCollection = shiftMission.NFCCollection
        missionEntity.PR_QRCodeCollection = shiftMission.PR_QRCodeCollection

        // The returned row id links each attachment to this mission; attachment file paths start
        // out empty.
        val missionDbId: Long = missionDao.insert(missionEntity)
        val attachments = mutableListOf<AttachmentsEntity>()

        shiftMission.attachments.forEach { media11 ->
            val media = AttachmentsEntity(
                missionId = missionDbId,
                mediaID = media11.mediaID,
                mediaType = media11.mediaType,
                mediaName = media11.mediaName,
                mediaFilePath = ""
            )
            attachments += media
        }

        attachmentsDao.insertOrUpdate(attachments)
        // The check reads the entity's reminderStartTime, which was copied from the mission's
        // startReminderTime.
        if (missionEntity.reminderStartTime != null) {
            addReminderInCalendar(missionDbId)
        }
    }
    callback?.invoke("Missions added to db Successfully")
    // Serialization or file errors are caught and only logged, so the inserts that have already
    // completed are unaffected.
    try {
        val allMissionsAsString = gson.toJson(list)
        FileLogManager.getInstance().createJsonFileData(allMissionsAsString)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        Log.e("[PTT]", "WFM Exception: $e")
    }
}
