package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/** Kind of one item of a report (or request) attachment list. */
enum class ReportDataType {
    TEXT,
    QR,
    QR_CODE,
    NFC,
    IMAGE,
    AUDIO,
    VIDEO,
    FILE
}

/** State of the compression of a media item before upload. */
enum class FileCompressionState {
    NOT_COMPRESSED,
    IN_PROGRESS,
    SUCCESS,
    FAILURE
}

/** The barcode format of a scanned QR item. */
enum class QR_Type {
    QR_CODE,
    DATA_MATRIX,
    AZTEC,
    PDF_417
}

/**
 * One item of a report: a text, scanned QR/NFC value or media file. filePath is the original file,
 * compressedFilePath the one uploaded; serverId is the media id given back by the server.
 */
@Entity(
    tableName = "Data",
    foreignKeys = [
        ForeignKey(ReportEntity::class, parentColumns = ["reportId"],
            childColumns = ["reportId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class DataEntity(
    @ColumnInfo(name = "serverId") var serverId: String?,
    @ColumnInfo(name = "type") var type: ReportDataType,
    @ColumnInfo(name = "recordTime") var recordTime: Long,
    @ColumnInfo(name = "filePath") var filePath: String,
    @ColumnInfo(name = "compressedFilePath") var compressedFilePath: String,
    @ColumnInfo(name = "archiverKey") var archiverKey: String?,
    @ColumnInfo(name = "text") var text: String,
    @ColumnInfo(name = "reportId", index = true) var reportId: Long,
    @ColumnInfo(name = "fileCompressionState") var fileCompressionState: FileCompressionState
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0
    @ColumnInfo(name = "qr_Type") var qr_Type: QR_Type = QR_Type.QR_CODE
    @ColumnInfo(name = "isQRmatched") var isQRmatched: Boolean = false
    @ColumnInfo(name = "nfcText") var nfcText: String? = null
    @ColumnInfo(name = "isNfcMatched") var isNfcMatched: Boolean = false
    @ColumnInfo(name = "fileSize") var fileSize: Long = 0
    @ColumnInfo(name = "isRemote") var isRemote: Boolean = false
}
