/*
 * Stores the report id in reportIdLiveData. Setting value directly requires the main thread.
 */
package com.JalsaNo.Main.ui.viemodels

fun ReportViewModel.setReportId(reportId: Long) {
    reportIdLiveData.value = reportId
}
