package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.ShiftMissions

/**
 * One clocked-in session of the WFM user. isOpened marks the running one; clockOutTime stays 0
 * until the user clocks out. Every parameter has a default, so Room uses the no-arg constructor
 * and leaves shiftMissions (kept only in memory) out of the table.
 */
@Entity(tableName = "Shift")
data class ShiftEntity(
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "shift_template_id") var shift_template_id: String = "0",
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "description") var description: String? = null,
    @ColumnInfo(name = "phases") var WFMPhase: Phases = Phases.PHASE_2,
    @ColumnInfo(name = "logInTime") var logInTime: Long = 0,
    @ColumnInfo(name = "serverId") var serverId: String? = null,
    @ColumnInfo(name = "updatedAt") var updatedAt: Long? = null,
    @Ignore var shiftMissions: List<ShiftMissions> = emptyList(),
    @ColumnInfo(name = "isOpened") var isOpened: Boolean = true,
    @ColumnInfo(name = "serverVersion") var serverVersion: String? = null,
    @ColumnInfo(name = "userid") var userid: String = "",
    @ColumnInfo(name = "clockInTime") var clockInTime: Long = 0,
    @ColumnInfo(name = "clockOutTime") var clockOutTime: Long = 0,
    @ColumnInfo(name = "startTime") var startTime: Long = 0,
    @ColumnInfo(name = "endTime") var endTime: Long = 0,
    @ColumnInfo(name = "clockInGeoCords") var clockInGeoCords: GeoCords? = null,
    @ColumnInfo(name = "clockOutGeoCords") var clockOutGeoCords: GeoCords? = null,
    @ColumnInfo(name = "clockInGeoConstraint") var clockInGeoConstraint: WfmUserGeoConstraint.LocationConstraint? = null,
    @ColumnInfo(name = "clockOutGeoConstraint") var clockOutGeoConstraint: WfmUserGeoConstraint.LocationConstraint? = null,
    @ColumnInfo(name = "appVersion") var appVersion: String? = null,
    @ColumnInfo(name = "re_EndTaskList") var re_EndTaskList: Boolean = false
)
