package com.JalsaNo.Main.ui.Interface

/** Host of the report page: switches the WFM pager away from the report once it is done. */
interface WFMReportListener {
    fun toggleWFMPage()
}
