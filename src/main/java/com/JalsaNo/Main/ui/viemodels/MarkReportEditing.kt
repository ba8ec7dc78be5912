/*
 * Puts the report state into EDIT. Setting value directly requires the main thread.
 */
package com.JalsaNo.Main.ui.viemodels

fun ReportViewModel.markReportEditing() {
    reportStateLiveData.value = ReportViewModel.ReportState.EDIT
}
