/*
 * Merges a shift mission's attachments into attachmentsDao for the given local mission id. Each
 * attachment is looked up by media ID and mission id. A missing one is inserted with an empty
 * mediaFilePath. An existing one is rewritten from its own stored values, so the incoming type and
 * name do not replace what is already stored.
 */
package com.JalsaNo.Repository.mission

import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity
import com.JalsaNo.Repository.shift.model.ShiftMissions

suspend fun MissionRepositoryImpl.insertOrUpdateAttachmentList(
    missionId: Long,
    shiftMission: ShiftMissions
) {

    // An empty attachment list writes nothing.
    for (shiftAttachment in shiftMission.attachments) {
        //check if already added
        val existedAttachment: AttachmentsEntity? = attachmentsDao.getAttachmentByMediaId(
            shiftAttachment.mediaID,
            missionId
        )

        if (existedAttachment == null) {
            val newAttachment = AttachmentsEntity(
                missionId = missionId,
                mediaID = shiftAttachment.mediaID,
                mediaType = shiftAttachment.mediaType,
                mediaName = shiftAttachment.mediaName,
                mediaFilePath = ""
            )
            attachmentsDao.insert(newAttachment)
        } else { //update attachment if already exist
            // This is built from the stored row rather than from shiftAttachment, so the stored
            // mediaFilePath is kept.
            val updatedAttachment = AttachmentsEntity(
                missionId = missionId,
                mediaID = existedAttachment.mediaID,
                mediaType = existedAttachment.mediaType,
                mediaName = existedAttachment.mediaName,
                mediaFilePath = existedAttachment.mediaFilePath
            )
            //update existing attachment:
            attachmentsDao.update(updatedAttachment)
        }
    }

}
