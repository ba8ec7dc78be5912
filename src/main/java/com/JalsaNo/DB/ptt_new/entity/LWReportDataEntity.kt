package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/** One item of a lone-worker report; same shape as DataEntity. */
@Entity(
    tableName = "LWReportData",
    foreignKeys = [
        ForeignKey(LWReportEntity::class, parentColumns = ["id"],
            childColumns = ["reportId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class LWReportDataEntity(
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
    @ColumnInfo(name = "nfcText") var nfcText: String? = null
}
