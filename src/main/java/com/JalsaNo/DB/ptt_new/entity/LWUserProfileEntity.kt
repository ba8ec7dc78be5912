package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The lone-worker profile of the signed-in user, with the alarms it has raised in the current day. */
@Entity(tableName = "lw_user_profile")
data class LWUserProfileEntity(
    @ColumnInfo(name = "id") @PrimaryKey var id: Long = 0,
    @ColumnInfo(name = "ProfileName") var profileName: String? = null,
    @ColumnInfo(name = "RepetitiveAlarmCount") var repetitiveAlarmCount: Int = 0
)
