package com.JalsaNo.DB.ptt_new.dao

import com.JalsaNo.DB.ptt_new.entity.TaskCategory

/**
 * A break as shown to the user: its actual times (null when not taken) beside the planned ones of
 * its break missions.
 */
data class BreakInfo(
    var shiftId: Long,
    var startMissionId: Long?,
    var endMissionId: Long?,
    var currentBreakTimeMs: Long,
    var startTime: Long?,
    var endTime: Long?,
    var requiredStartTime: Long?,
    var requiredEndTime: Long?,
    var requiredDuration: Int?,
    var category: TaskCategory?
)
