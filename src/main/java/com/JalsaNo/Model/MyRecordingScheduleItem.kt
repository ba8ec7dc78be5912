package com.JalsaNo.Model

import com.google.gson.annotations.SerializedName

/**
 * One recording schedule in full: its window, the groups it records and the users taking part.
 */
data class MyRecordingScheduleItem(
    @SerializedName("_id")
    val id: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("StartTime")
    val startTime: String,
    @SerializedName("EndTime")
    val endTime: String,
    @SerializedName("Org_id")
    val orgId: Int,
    @SerializedName("Groups")
    val groups: List<Group>,
    @SerializedName("Participants")
    val participants: List<Participant>
)
