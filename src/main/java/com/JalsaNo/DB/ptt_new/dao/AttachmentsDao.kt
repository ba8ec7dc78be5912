package com.JalsaNo.DB.ptt_new.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity

@Dao
interface AttachmentsDao : BaseDao<AttachmentsEntity> {

    @Query("select * from Attachments where mediaID = :mediaId and missionId = :missionId limit 1")
    suspend fun getAttachmentByMediaId(mediaId: String, missionId: Long): AttachmentsEntity?

    @Query("select * from Attachments where missionId = :missionId order by id")
    fun getAttachmentsOfMissionLive(missionId: Long): LiveData<List<AttachmentsEntity>>
}
