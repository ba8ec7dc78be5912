/*
 * Gson maps a group record that has both an _id key and a separate Group_id.
 */
package com.JalsaNo.Model

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("_id")
    val id: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Group_id")
    val groupId: String
)
