package com.JalsaNo.Main.ui.Interface

import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.DB.ptt_new.entity.ReportEntity

/** Host of the report list: opens a report, or the mission page a report belongs to. */
interface WFMReportListListener {
    fun openReportDetailView(value: ReportObject)
    fun openReportDetailViewMission(value: ReportEntity?)
}
