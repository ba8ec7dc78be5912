/*
 * Sets the report state to EDIT, as markReportEditing does, so it must run on the main thread.
 */
package com.JalsaNo.Main.ui.viemodels

fun ReportViewModel.markReportEditingAgain() {
    reportStateLiveData.value = ReportViewModel.ReportState.EDIT
}
