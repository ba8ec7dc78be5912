package com.JalsaNo.Model

import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import java.io.Serializable

/**
 * One row of a day's timesheet: the activity, its actual and scheduled times and its category.
 * The sticky row is the column header of the detail table.
 */
data class TimeSheetDetail(
    var date: String,
    var type: MissionActivityType,
    var actual: String?,
    var scheduled: String?,
    var category: String,
    var isSticky: Boolean
) : Serializable
