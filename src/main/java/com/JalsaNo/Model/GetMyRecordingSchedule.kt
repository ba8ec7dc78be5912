/*
 * Gson maps each recording schedule entry from its capitalised JSON keys; start and end times stay
 * as raw strings.
 */
package com.JalsaNo.Model

import com.google.gson.annotations.SerializedName

data class GetMyRecordingSchedule(
    @SerializedName("EndTime")
    val endTime: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Org_id")
    val orgId: Int,
    @SerializedName("RecordingScheduleId")
    val recordingScheduleId: String,
    @SerializedName("StartTime")
    val startTime: String
)
