package com.JalsaNo.Main.ui.fragments

import com.JalsaNo.DB.ptt_new.entity.DataEntity

/**
 * Listener of the report-type checklist sheet: once the checklist is stored, the report it
 * belongs to is saved with the title, type and items chosen before the sheet opened.
 */
class ReportSheetListener(
    private val fragment: WFMReportFragment,
    private val reportTitle: String,
    private val type: String,
    private val reportItems: List<DataEntity>,
) : WFMMissionChecklistBottomSheetFragment.Listener {

    override fun missionCheckListSavedSuccess() {
        fragment.reportViewModel.save(reportTitle, type, reportItems)
    }
}
