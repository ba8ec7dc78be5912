/*
 * Wrapper whose GetMyRecordingSchedule JSON array Gson maps into the schedule list.
 */
package com.JalsaNo.Model

import com.google.gson.annotations.SerializedName

data class MyRecordingScheduleData(
    @SerializedName("GetMyRecordingSchedule")
    val getMyRecordingSchedule: List<GetMyRecordingSchedule>
)
