/*
 * Copies a mission into a new MissionEntity, sets it to PENDING and inserts it only while its
 * template is below its completion cap. Most fields are copied by name, but 0L, 0L and 0 are
 * passed by position for the three parameters between status and serverId. A null mission or a
 * reached cap returns without writing anything.
 */
package com.JalsaNo.Repository.mission

import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.Util.Log

suspend fun MissionRepositoryImpl.insertMissionToDb(mission: MissionEntity?) {
    if (mission == null) {
        return
    }
    val newMission = MissionEntity(
        text = mission.text,
        serverTemplateId = mission.serverTemplateId,
        type = mission.type,
        shiftId = mission.shiftId,
        detailInfo = mission.detailInfo,
        requiredStartTime = mission.requiredStartTime,
        requiredEndTime = mission.requiredEndTime,
        requiredGeoCords = mission.requiredGeoCords,
        requiredDuration = mission.requiredDuration,
        status = mission.status,
        0L,
        0L,
        0,
        serverId = mission.serverId,
        checkListId = mission.checkListId,
        geoCords = mission.geoCords,
        missionStartGeoConstraint = mission.missionStartGeoConstraint,
        missionEndGeoConstraint = mission.missionEndGeoConstraint,
        PR_QRCode = mission.PR_QRCode,
        NFC = mission.NFC,
        priority = mission.priority,
        isDeleted = mission.isDeleted,
        supervisorID = mission.supervisorID,
        locationOutPutDetails = mission.locationOutPutDetails,
        category = mission.category,
        reminderStartTime = mission.reminderStartTime,
        reminderEndTime = mission.reminderEndTime,
        reminderEventID = mission.reminderEventID,
        PR_QRCodeCollection = mission.PR_QRCodeCollection,
        NFCCollection = mission.NFCCollection,
        createdAt = mission.createdAt,
        minTime = mission.minTime,
        maxTime = mission.maxTime,
        serialNumber = mission.serialNumber
    )

    //check if new template can be dispatched
    val currentCompletedCount: Int = missionDao.getCompletedMissionListById(mission.serverId ?: "0")
    // Example: with maxTime 3 and 3 completed missions for this serverId, the function returns
    // early; with 2 completed, the copy is inserted. A null serverId is looked up as "0".
    if (mission.maxTime <= currentCompletedCount) {
        return
    }
    // This is set after the cap check and overrides whatever status was copied from the source.
    newMission.status = MissionEntityStatus.PENDING
    Log.d("PTT", "wfm insertMissionToDb MissionEntity=$newMission")
    // An exception from the insert is only logged, and the function then returns normally.
    try {
        missionDao.insert(newMission)

    } catch (e: Exception) {
        Log.d("PTT", "wfm insertMissionToDb exception=$e")
    }
}
