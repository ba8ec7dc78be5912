/*
 * Applies one shift's mission list from the server to the local database and reports each step as
 * a text message through a callback. The constructor only stores the missions, callback,
 * repository and shift id, and run hands them to updateShiftData, which works through the missions
 * in list order. A mission flagged deleted that already has a local row is removed through the
 * repository. Any other mission has its checklist and questions written first, then gets a
 * MissionEntity that keeps the stored row's id, status, start and end times, and that entity is
 * updated or inserted along with its attachments. The checklist id from the first write goes into
 * the mission row, so checklist writes must come before the mission write.
 */
package com.JalsaNo.Repository.mission

import com.JalsaNo.DB.ptt_new.entity.CheckListEntity
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.QuestionEntity
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.Util.Log
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

internal class UpdateShiftDataLambda(
    private val missions: List<ShiftMissions>,
    private val progressCallback: (String) -> Unit,
    private val repository: MissionRepositoryImpl,
    private val shiftId: Long,
) {
    private suspend fun updateShiftData(
        missions: List<ShiftMissions>,
        progressCallback: (String) -> Unit,
        shiftId: Long
    ) {
        Log.d("[PTT]", "WFM - updateShiftData: ${missions.size}")
        // An empty list reports a message and returns before any database read, so the success
        // message is not sent.
        if (missions.isEmpty()) {
            progressCallback("Missions are empty")
            return
        }
        var checklistId: Long? = null
        // This is read once, before the loop. The same row is reused for every START_SHIFT mission
        // inserted below.
        val currentShift: ShiftEntity? = repository.shiftDao.getCurrentlyOpenedShiftSync()
        // Any exception stops the remaining missions. Rows already written stay, the success
        // message is not sent, and the exception is printed and reported through progressCallback.
        // Cancellation is rethrown.
        try {
            // The list that map returns is not used. The lambda runs only for its writes, one
            // mission at a time.
            missions.map { shiftMission ->
                val missionSynEntity =
                    repository.missionDao.getAllMissionByServerId(shiftMission.missionId)
                // A deleted mission with no local row goes to the else branch and is stored with
                // isDeleted set. A local row with a null serverId is left as it is.
                if (shiftMission.isDeleted && missionSynEntity != null) {
                    missionSynEntity.serverId?.let {
                        // Each message from the delete is logged and passed on to the same
                        // progressCallback.
                        repository.deleteMissionDataFromDB(
                            shiftId,
                            it,
                            false,
                        ) { message: String ->
                            Log.d("[PTT]", "WFM - deleteMissionFromDB: $message")
                            progressCallback(message)
                        }
                    }

                } else {
                    Log.d(
                        "[PTT]",
                        "WFM - updateMissionsToDB missionSynEntity: $missionSynEntity  userMission $shiftMission"
                    )
                    val checkListQuestions = shiftMission.checklistQuestions
                    // A null or empty question list resets checklistId to null, so a checklist
                    // from an earlier mission is never attached to this one.
                    if (!checkListQuestions.isNullOrEmpty()) {
                        // Create and insert checklist
                        val first = checkListQuestions.first()
                        // The user id defaults to "0". A stored value that is not numeric makes
                        // toLong throw, and the outer catch then stops the remaining missions.
                        val wfmUserId = repository.sharedPreferences.getString("wfm_user_id", "0")
                        val checkList = CheckListEntity(
                            checkListId = first.checklistId,
                            checkListName = first.checkListName,
                            userId = wfmUserId?.toLong() ?: 0,
                            shiftId = shiftId,
                            orderType = first.orderType
                        )
                        // The value returned by insertOrUpdate becomes the key stored in every
                        // question and in the mission row.
                        checklistId = repository.checkListDao.insertOrUpdate(checkList)
                        val toTypedArray = checkListQuestions.map {
                            QuestionEntity(
                                questionId = it.questionId,
                                checkListId = checklistId!!,
                                questionType = it.questionType,
                                questionName = it.questionName,
                                isRequired = it.isRequired,
                                options = it.options,
                                expectedAnswers = it.expectedAns,
                                answer = null,
                                serialNumber = it.serialNumber
                            )
                        }
                        repository.questionsDao.insertOrUpdate(toTypedArray.toList())
                    } else {
                        checklistId = null
                    }

                    // The stored status and startTime are kept so a re-sync does not reset
                    // progress. A new mission starts as PENDING with startTime 0, minTime and
                    // maxTime default to 1, and serialNumber defaults to 0.
                    val missionSyncEntity = MissionEntity(
                        shiftMission.missionName,
                        shiftMission.missionId,
                        shiftMission.activityType,
                        shiftId,
                        detailInfo = shiftMission.missionDescription ?: "",
                        requiredStartTime = shiftMission.startTime?.time,
                        // start time plus the duration in minutes, in millis
                        requiredEndTime = shiftMission.startTime?.let { it.time + TimeUnit.MINUTES.toMillis(shiftMission.duration?.toLong() ?: 0L) },
                        requiredGeoCords = shiftMission.geoCords,
                        requiredDuration = shiftMission.duration ?: 0,
                        status = missionSynEntity?.status ?: MissionEntityStatus.PENDING,
                        startTime = missionSynEntity?.startTime ?: 0,
                        serverId = shiftMission.missionId,
                        checkListId = checklistId,
                        missionStartGeoConstraint = WfmUserGeoConstraint.LocationConstraint.N_A,
                        missionEndGeoConstraint = WfmUserGeoConstraint.LocationConstraint.N_A,
                        PR_QRCode = shiftMission.PR_QRCode,
                        NFC = shiftMission.NFC,
                        priority = shiftMission.priority,
                        isDeleted = shiftMission.isDeleted,
                        supervisorID = shiftMission.supervisorID,
                        locationOutPutDetails = shiftMission.locationOutPutDetails,
                        category = shiftMission.breakCategory,
                        reminderStartTime = shiftMission.startReminderTime,
                        reminderEndTime = shiftMission.endReminderTime,
                        PR_QRCodeCollection = shiftMission.PR_QRCodeCollection,
                        NFCCollection = shiftMission.NFCCollection,
                        createdAt = shiftMission.createdAt?.time,
                        minTime = shiftMission.minTime ?: 1,
                        maxTime = shiftMission.maxTime ?: 1,
                        serialNumber = shiftMission.serialNumber ?: 0,
                    )
                    // Copying the stored id makes update target the existing row. A new mission
                    // gets id 0 here, and its endTime is also 0.
                    missionSyncEntity.id = missionSynEntity?.id ?: 0
                    missionSyncEntity.endTime = missionSynEntity?.endTime ?: 0
                    if (missionSynEntity != null) {
                        // The return value of update is not used. Attachments are keyed by the
                        // existing row id.
                        val insertCheckListID =
                            repository.missionDao.update(missionSyncEntity)

                        repository.insertOrUpdateAttachmentList(
                            missionSyncEntity.id.toLong(),
                            shiftMission
                        )
                        progressCallback("updateShiftData : mission Updated : $missionSyncEntity")
                    } else {
                        // The value returned by insert is used as the mission id for its
                        // attachments.
                        val insertOrUpdateCheckListID =
                            repository.missionDao.insert(missionSyncEntity)
                        repository.insertOrUpdateAttachmentList(
                            insertOrUpdateCheckListID,
                            shiftMission
                        )
                        // The shift row is written back, unchanged as read before the loop, only
                        // when a START_SHIFT mission is inserted and a shift is open.
                        if (missionSyncEntity.type == MissionActivityType.START_SHIFT && currentShift != null) {
                            repository.shiftDao.update(currentShift)
                        }
                        progressCallback("updateShiftData : mission inserted : $missionSyncEntity")
                    }
                }
            }
            // This is reached only if every mission was processed without an exception.
            progressCallback("updateShiftData : Shift data updated successfully")
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // reported as a failed update.
            if (e is CancellationException) throw e
            e.printStackTrace()
            progressCallback("updateShiftData : Shift data update failed : ${e.message}")
        }
    }

    /**
     * Suspends until all missions are written or a failure is reported. Exceptions other than
     * cancellation do not escape from here.
     */
    suspend fun run() {
        this.updateShiftData(missions, progressCallback, shiftId)
    }
}
