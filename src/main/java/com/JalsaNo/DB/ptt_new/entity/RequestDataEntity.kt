package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import java.util.UUID

/**
 * A file of a leave request: picked by the user (filePath, compressed before upload) or listed by
 * the server (serverId, downloaded on demand by the work mediaSyncId, under mediaName).
 */
@Entity(
    tableName = "RequestData",
    foreignKeys = [
        ForeignKey(RequestEntity::class, parentColumns = ["id"],
            childColumns = ["requestId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class RequestDataEntity(
    @ColumnInfo(name = "serverId") var serverId: String?,
    @ColumnInfo(name = "type") var type: ReportDataType,
    @ColumnInfo(name = "recordTime") var recordTime: Long,
    @ColumnInfo(name = "filePath") var filePath: String,
    @ColumnInfo(name = "compressedFilePath") var compressedFilePath: String,
    @ColumnInfo(name = "fileFinalName") var fileFinalName: String,
    @ColumnInfo(name = "dateTime") var dateTime: String,
    @ColumnInfo(name = "displayName") var displayName: String,
    @ColumnInfo(name = "downLoadStatus") var downLoadStatus: DownLoadStatus,
    @ColumnInfo(name = "mediaSyncId") var mediaSyncId: UUID?,
    @ColumnInfo(name = "requestId", index = true) var requestId: Long,
    @ColumnInfo(name = "fileCompressionState") var compressionState: FileCompressionState
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0

    var fileCompressionState: FileCompressionState
        get() = compressionState
        set(value) { compressionState = value }

    /** The server's file name: the name of the downloaded file and of its download work. */
    val mediaName: String get() = displayName
}
