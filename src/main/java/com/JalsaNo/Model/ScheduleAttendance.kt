/*
 * Holds a Gson-parsed response whose "message" and "error" may each be null.
 */
package com.JalsaNo.Model

import com.google.gson.annotations.SerializedName

data class ScheduleAttendance(
    @SerializedName("message") val message: String?,
    @SerializedName("error") val error: String?
)
