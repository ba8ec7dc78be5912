/*
 * Gson maps a reply holding an attendance id or an error text, both nullable.
 */
package com.JalsaNo.Model

import com.google.gson.annotations.SerializedName

data class AttendanceResponse(
    @SerializedName("Attendance_id")
    val attendanceId: String?,
    @SerializedName("error")
    val error: String?
)
