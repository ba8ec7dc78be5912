package com.JalsaNo.Model

import com.google.gson.annotations.SerializedName

/**
 * A user of a recording schedule; primaryIcon is the icon chosen for them, null when none.
 */
data class Participant(
    @SerializedName("User_id")
    val userId: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("PrimaryIcon")
    val primaryIcon: PrimaryIcon?
)

data class PrimaryIcon(
    @SerializedName("Type")
    val type: String?
)
