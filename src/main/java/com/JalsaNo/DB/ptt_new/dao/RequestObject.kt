package com.JalsaNo.DB.ptt_new.dao

import androidx.room.ColumnInfo

import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.RequestStatus

/** Row shape of the request lists: a request's columns, read by name. */
data class RequestObject(
    @ColumnInfo(name = "id") var id: Long,
    @ColumnInfo(name = "requestId") var requestId: String,
    @ColumnInfo(name = "createdAt") var fromDate: String,
    @ColumnInfo(name = "dueDate") var toDate: String,
    @ColumnInfo(name = "type") var type: String,
    @ColumnInfo(name = "typeId") var typeId: String,
    @ColumnInfo(name = "details") var details: String,
    @ColumnInfo(name = "reason") var reason: String?,
    @ColumnInfo(name = "requestedDate") var requestedDate: String,
    @ColumnInfo(name = "updatedAt") var updatedAt: String,
    @ColumnInfo(name = "reportedBy") var reportedBy: String,
    @ColumnInfo(name = "forwardedTo") var forwardedTo: String?,
    @ColumnInfo(name = "requestStatus") var requestStatus: RequestStatus,
    @ColumnInfo(name = "SaveStatus") var saveStatus: ReportSaveStatus
)
