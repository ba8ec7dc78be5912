package com.JalsaNo.Main.ui.Interface

import com.JalsaNo.Model.TimeSheet

/** Host of the timesheet pages: opens the detail page of one day. */
interface WFMTimeSheetListListener {
    fun openTimeSheetDetailView(timeSheet: TimeSheet)
}
