/*
 * Holds one report as a row of named Room columns, carrying its shift, optional mission, text,
 * location, incident type, priority and save state.
 */
package com.JalsaNo.DB.ptt_new.dao

import androidx.room.ColumnInfo

import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus

/**
 * A new report can leave out its id, save status, timestamps, update count and parent: it starts
 * NOT_SAVED with all of these at 0, and reportParentId's column also defaults to 0. Shift fields
 * are required, while mission fields, the server id and the coordinates may be null.
 */
data class ReportObject (
    @ColumnInfo(name = "reportServerId")
    var serverId: String?,
    @ColumnInfo(name = "reportShiftId", index = true)
    var shiftId: Long,
    @ColumnInfo(name = "MissionId", index = true)
    var missionId: Long?,
    @ColumnInfo(name = "reportText")
    var text: String,
    @ColumnInfo(name = "RecordTime")
    var recordTime: Long,
    @ColumnInfo(name = "LocationLatitude")
    var locationLatitude: String?,
    @ColumnInfo(name = "LocationLongitude")
    var locationLongitude: String?,
    @ColumnInfo(name = "IncidentType")
    var incidentType: String,
    @ColumnInfo(name = "Priority")
    var priority: Int,
    @ColumnInfo(name = "reportId")
    var id:Long = 0,
    @ColumnInfo(name = "SaveStatus")
    var saveStatus: ReportSaveStatus = ReportSaveStatus.NOT_SAVED,
    @ColumnInfo(name = "shiftName")
    var shiftName: String,
    @ColumnInfo(name = "missionName")
    var missionName: String?,
    @ColumnInfo(name = "createdTS")
    var createdTS: Long = 0 ,
    @ColumnInfo(name = "reportUpdateCount")
    var reportUpdateCount: Int =  0,
    @ColumnInfo(name = "reportParentId" ,defaultValue = "0")
    var reportParentId:Long = 0

)
