package com.JalsaNo.Main.ui.Interface

import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.DB.ptt_new.entity.MissionEntity

/** Host of the WFM tab pager; the pages' list callbacks end here. */
interface WFMPagerListener {
    fun openMissionDetailView(value: MissionEntity)
    fun openReportDetailView(value: ReportObject)
}
