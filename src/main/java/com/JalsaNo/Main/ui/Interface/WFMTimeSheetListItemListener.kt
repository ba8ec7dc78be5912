package com.JalsaNo.Main.ui.Interface

import com.JalsaNo.Model.TimeSheet

/** Row action of the timesheet table. */
interface WFMTimeSheetListItemListener {
    fun openTimeSheetDetailView(timeSheet: TimeSheet)
}
