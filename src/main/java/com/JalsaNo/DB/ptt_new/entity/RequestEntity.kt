package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

enum class RequestStatus {
    PENDING,
    APPROVED,
    REJECTED,
    CANCELLED,
    RESCHEDULED
}

/**
 * A leave request. requestId is the server id (empty until sent); createdAt and dueDate hold the
 * requested from and to dates, read as fromDate and toDate.
 */
@Entity(tableName = "Request")
data class RequestEntity(
    @ColumnInfo(name = "requestId") var requestId: String,
    @ColumnInfo(name = "createdAt") var createdAt: String,
    @ColumnInfo(name = "dueDate") var dueDate: String,
    @ColumnInfo(name = "type") var type: String,
    @ColumnInfo(name = "typeId") var typeId: String,
    @ColumnInfo(name = "details") var details: String,
    @ColumnInfo(name = "reason") var reason: String?,
    @ColumnInfo(name = "requestedDate") var requestedDate: String,
    @ColumnInfo(name = "updatedAt") var updatedAt: String,
    @ColumnInfo(name = "reportedBy") var reportedBy: String,
    @ColumnInfo(name = "forwardedTo") var forwardedTo: String?,
    @ColumnInfo(name = "requestStatus") var requestStatus: RequestStatus = RequestStatus.PENDING,
    @ColumnInfo(name = "SaveStatus") var saveStatus: ReportSaveStatus = ReportSaveStatus.NOT_SAVED
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0

    var fromDate: String
        get() = createdAt
        set(value) { createdAt = value }
    var toDate: String
        get() = dueDate
        set(value) { dueDate = value }
}
