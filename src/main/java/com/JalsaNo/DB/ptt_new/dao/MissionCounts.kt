package com.JalsaNo.DB.ptt_new.dao

/** Missions of a shift and how many of them are completed. */
data class MissionCounts(
    var total: Int,
    var completed: Int
)
