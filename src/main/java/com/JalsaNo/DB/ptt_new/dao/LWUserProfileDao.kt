package com.JalsaNo.DB.ptt_new.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface LWUserProfileDao {

    /** Starts a new counting period: the daily alarm count goes back to zero. */
    @Query("UPDATE lw_user_profile SET RepetitiveAlarmCount = 0")
    fun updateUserProfile()
}
