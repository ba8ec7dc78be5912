package com.JalsaNo.Model

import java.io.Serializable

/** Hours of one timesheet day, as the server gives them. */
data class TimeSheetSummary(
    var workHours: String,
    var restHours: String,
    var totalHours: String
) : Serializable
