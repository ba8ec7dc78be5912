/*
 * Asks the user to confirm submitting a report, then decides how it is saved. Continue works out
 * the incident type and the item list from the view model's report state. It then either saves
 * directly or, for a new report whose selected type has a checklist, passes everything to the
 * fragment's bottom sheet through a ReportSheetListener. Cancel re-enables the submit button. The
 * dialog is kept in the fragment's shared alertDialog field, and the continue handler reads
 * fragment state (spinner position, adapters) when clicked, not when the dialog was built.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.viemodels.ReportViewModel

internal class SubmitReportDialogLambda(private val fragment: WFMReportFragment) {
    suspend operator fun invoke(reportTitle: String) {
        val context: Context = fragment.requireContext()
        fragment.alertDialog = AlertDialog.Builder(context).setCancelable(false)
            .setMessage(fragment.getString(R.string.alert_submit_report))
            .setPositiveButton(
                fragment.getString(R.string.continue_option)
            ) { _: DialogInterface?, _: Int ->
                val reportEntity = fragment.reportViewModel.reportLiveData.value ?: return@setPositiveButton
                // Reports tied to a mission use the task type; otherwise the spinner selection decides
                val type = if (fragment.reportViewModel.reportStateLiveData.value == ReportViewModel.ReportState.EDIT) {
                    reportEntity.incidentType
                } else {
                    // A missionId of null and one of 0L both mean there is no mission; for
                    // example, missionId 0L with the spinner at position 2 gives
                    // list[2].incidentName.
                    if (fragment.missionId == null || fragment.missionId == 0L) {
                        fragment.spinnerAdapter.list[
                            fragment.binding.layoutCommonReport.spinnerReportType.selectedItemPosition
                        ].incidentName
                    } else {
                        "TASK"
                    }
                }
                val reportItems: ArrayList<DataEntity> = if (fragment.reportViewModel.reportStateLiveData.value == ReportViewModel.ReportState.EDIT) {
                    fragment.reportListAdapter.currentReportItems
                } else {
                    fragment.reportListAdapter.reportItems
                }
                // In EDIT state the checklist step is skipped and the report is saved straight
                // away.
                if (fragment.reportViewModel.reportStateLiveData.value == ReportViewModel.ReportState.EDIT) {
                    fragment.reportViewModel.save(reportTitle, type, reportItems)
                } else {
                    // This reads the same spinner position used for the type, so a mission report
                    // whose type is "TASK" still looks up the checklist of the selected spinner
                    // entry.
                    val checkListId = fragment.spinnerAdapter.list[
                        fragment.binding.layoutCommonReport.spinnerReportType.selectedItemPosition
                    ].checkListId
                    // A report type with a checklist is completed in the bottom sheet before saving
                    if (checkListId != null) {
                        fragment.sheet.reportId = fragment.reportViewModel.reportLiveData.value?.id
                        fragment.sheet.checkListId = checkListId
                        fragment.sheet.listener = ReportSheetListener(
                            fragment,
                            reportTitle,
                            type,
                            reportItems,
                        )
                        fragment.alertBottomSheet = fragment.sheet
                        // If the shared sheet instance is already visible, it is dismissed before
                        // show is called on it again.
                        if (fragment.alertBottomSheet?.isVisible == true) {
                            fragment.alertBottomSheet?.dismiss()
                        }
                        fragment.alertBottomSheet?.show(
                            fragment.parentFragmentManager,
                            fragment.sheet::class.java.name
                        )
                    } else {
                        fragment.reportViewModel.save(reportTitle, type, reportItems)
                    }
                }
            }.setNegativeButton(
                fragment.getString(R.string.cancel)
            ) { dialog: DialogInterface, _: Int ->
                fragment.setColorAndEnableSubmitButton(true)
                dialog.dismiss()
            }.create()
        fragment.alertDialog?.show()
    }
}
