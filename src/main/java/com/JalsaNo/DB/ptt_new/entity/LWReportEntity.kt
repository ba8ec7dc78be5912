package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A lone-worker report; it belongs to no shift. */
@Entity(tableName = "LWReport")
data class LWReportEntity(
    @ColumnInfo(name = "serverId") var serverId: String?,
    @ColumnInfo(name = "text") var text: String,
    @ColumnInfo(name = "recordTime") var recordTime: Long,
    @ColumnInfo(name = "locationLatitude") var locationLatitude: String?,
    @ColumnInfo(name = "locationLongitude") var locationLongitude: String?,
    @ColumnInfo(name = "incidentType") var incidentType: String,
    @ColumnInfo(name = "priority") var priority: Int
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0
    @ColumnInfo(name = "saveStatus") var saveStatus: ReportSaveStatus = ReportSaveStatus.NOT_SAVED
}
