/*
 * Room entity for the Mission table, where each row is one mission under a shift and may link to a
 * checklist. The row holds the required time window, place and duration, the actual start and end,
 * and the status, which starts as PENDING. The list-typed columns are stored through type
 * converters registered on the database.
 */
package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails

/**
 * Deleting a shift or checklist also deletes its missions; a null ShiftId or CheckListId escapes
 * the constraint. The indexed child columns let those cascades find rows without a full table
 * scan.
 */
@Entity(
    tableName = "Mission",
    foreignKeys = [
        ForeignKey(ShiftEntity::class, parentColumns = ["id"],
            childColumns = ["ShiftId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(CheckListEntity::class, parentColumns = ["id"],
            childColumns = ["CheckListId"], onDelete = ForeignKey.CASCADE)
    ]
)
/**
 * Only constructor properties take part in the generated equals, hashCode and copy. So two
 * missions with different id or finalReportId compare equal, and copy() resets both to their
 * initial values. MinTime and MaxTime default to 1.
 */
data class MissionEntity(
    @ColumnInfo(name = "Text") var text: String?,
    @ColumnInfo(name = "ServerTemplateId") var serverTemplateId: String,
    @ColumnInfo(name = "Type") var type: MissionActivityType,
    @ColumnInfo(name = "ShiftId", index = true) var shiftId: Long?,
    @ColumnInfo(name = "DetailInfo") var detailInfo: String,
    @ColumnInfo(name = "RequiredStartTime") var requiredStartTime: Long?,
    @ColumnInfo(name = "RequiredEndTime") var requiredEndTime: Long?,
    @ColumnInfo(name = "RequiredGeoCords") var requiredGeoCords: List<GeoCords>,
    @ColumnInfo(name = "RequiredDuration") var requiredDuration: Int,
    @ColumnInfo(name = "Status") var status: MissionEntityStatus = MissionEntityStatus.PENDING,
    @ColumnInfo(name = "StartTime") var startTime: Long = 0,
    @ColumnInfo(name = "EndTime") var endTime: Long = 0,
    @ColumnInfo(name = "BreakDuration") var breakDuration: Int = 0,
    @ColumnInfo(name = "ServerId") var serverId: String? = null,
    @ColumnInfo(name = "CheckListId", index = true) var checkListId: Long? = null,
    @ColumnInfo(name = "GeoCords") var geoCords: List<GeoCords> = listOf(),
    @ColumnInfo(name = "MissionStartGeoConstraint") var missionStartGeoConstraint: WfmUserGeoConstraint.LocationConstraint,
    @ColumnInfo(name = "MissionEndGeoConstraint") var missionEndGeoConstraint: WfmUserGeoConstraint.LocationConstraint,
    @ColumnInfo(name = "PR_QRCode") var PR_QRCode: String? = null,
    @ColumnInfo(name = "NFC") var NFC:String? = null,
    @ColumnInfo(name = "priority") var priority: MissionPriority,
    @ColumnInfo(name = "isDeleted") var isDeleted: Boolean = false,
    @ColumnInfo(name = "SupervisorID") var supervisorID: String?=null,
    @ColumnInfo(name = "LocationOutPutDetails") var locationOutPutDetails: List<LocationOutPutDetails> = listOf(),
    @ColumnInfo(name = "category") var category: TaskCategory,
    @ColumnInfo(name = "ReminderStartTime") var reminderStartTime: String?,
    @ColumnInfo(name = "ReminderEndTime") var reminderEndTime: String?,
    @ColumnInfo(name = "ReminderEventID") var reminderEventID: String? = null,
    @ColumnInfo(name = "PR_QRCodeCollection") var PR_QRCodeCollection: List<String> = listOf(),
    @ColumnInfo(name = "NFCCollection") var NFCCollection : List<String> = listOf(),
    @ColumnInfo(name = "CreatedAt") var createdAt : Long? = null,
    @ColumnInfo(name = "MinTime") var minTime : Int = 1,
    @ColumnInfo(name = "MaxTime") var maxTime : Int = 1,
    @ColumnInfo(name = "SerialNumber") var serialNumber : Int = 0
)
{
    // Left at 0, the key counts as unset for autoGenerate, so SQLite assigns the next row id on
    // insert.
    @ColumnInfo(name="id") @PrimaryKey(autoGenerate = true) var id: Long = 0

    // The report chosen to close the mission, uploaded when it ends.
    @ColumnInfo(name = "FinalReportId") var finalReportId: Long? = null

}
