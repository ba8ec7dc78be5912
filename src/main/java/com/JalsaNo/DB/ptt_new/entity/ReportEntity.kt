package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

enum class ReportSaveStatus {
    NOT_SAVED,
    SAVED,
    SUBMITTED
}

/**
 * A report of a shift, alone or for a mission. Each edit is stored as a new row whose
 * reportParentId is the id of the first version; the first version is its own parent. Column names
 * are those that ReportObject reads.
 */
@Entity(
    tableName = "Report",
    foreignKeys = [
        ForeignKey(ShiftEntity::class, parentColumns = ["id"],
            childColumns = ["reportShiftId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class ReportEntity(
    @ColumnInfo(name = "reportServerId") var serverId: String?,
    @ColumnInfo(name = "reportShiftId", index = true) var shiftId: Long,
    @ColumnInfo(name = "MissionId", index = true) var missionId: Long?,
    @ColumnInfo(name = "reportText") var text: String,
    @ColumnInfo(name = "RecordTime") var recordTime: Long,
    @ColumnInfo(name = "LocationLatitude") var locationLatitude: String?,
    @ColumnInfo(name = "LocationLongitude") var locationLongitude: String?,
    @ColumnInfo(name = "IncidentType") var incidentType: String,
    @ColumnInfo(name = "Priority") var priority: Int,
    @ColumnInfo(name = "createdTS") var createdTS: Long = 0,
    @ColumnInfo(name = "reportUpdateCount") var reportUpdateCount: Int = 0,
    @ColumnInfo(name = "reportParentId", defaultValue = "0") var reportParentId: Long = 0,
    @ColumnInfo(name = "checkListId") var checkListId: Long? = null,
    @ColumnInfo(name = "checkListServerId") var checkListServerId: String? = null
) {
    @ColumnInfo(name = "reportId") @PrimaryKey(autoGenerate = true) var id: Long = 0
    @ColumnInfo(name = "SaveStatus") var saveStatus: ReportSaveStatus = ReportSaveStatus.NOT_SAVED
}
