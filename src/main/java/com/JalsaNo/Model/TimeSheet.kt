/*
 * Holds dated entry rows and a summary; Java serialization needs TimeSheetDetail and
 * TimeSheetSummary serializable too.
 */
package com.JalsaNo.Model

import java.io.Serializable
import java.util.ArrayList

data class TimeSheet (
    var date: String,
    var name: String,
    var shift: String,
    var details: ArrayList<TimeSheetDetail>,
    var summary: TimeSheetSummary,
    var isSticky: Boolean
):Serializable
