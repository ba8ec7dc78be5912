package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import java.util.UUID

enum class DownLoadStatus {
    DOWNLOAD_PENDING,
    DOWNLOAD_IN_PROGRESS,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAILED
}

enum class AttachMediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    FILE
}

/**
 * A file attached to a mission by the server. mediaFilePath is empty until the file is downloaded;
 * mediaSyncId is the id of the download work.
 */
@Entity(
    tableName = "Attachments",
    foreignKeys = [
        ForeignKey(MissionEntity::class, parentColumns = ["id"],
            childColumns = ["missionId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class AttachmentsEntity(
    @ColumnInfo(name = "missionId", index = true) var missionId: Long,
    @ColumnInfo(name = "mediaID") var mediaID: String,
    @ColumnInfo(name = "mediaType") var mediaType: String,
    @ColumnInfo(name = "mediaName") var mediaName: String,
    @ColumnInfo(name = "mediaFilePath") var mediaFilePath: String
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0
    @ColumnInfo(name = "downLoadStatus") var downLoadStatus: DownLoadStatus = DownLoadStatus.DOWNLOAD_PENDING
    @ColumnInfo(name = "mediaSyncId") var mediaSyncId: UUID? = null
}
