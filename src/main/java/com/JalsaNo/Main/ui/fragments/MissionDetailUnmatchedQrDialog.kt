/*
 * Shows a non-cancellable prompt about unmatched QR data on the owning fragment, after dismissing
 * any dialog it already shows. Continuing hands the entity to the view model for insertion into
 * the report, while retaking closes the prompt and reopens the QR scan.
 */
package com.JalsaNo.Main.ui.fragments

import androidx.appcompat.app.AlertDialog
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.Main.R

internal class MissionDetailUnmatchedQrDialog(private val fragment: WFMMissionDetailFragment) : Function1<DataEntity, Unit> {

    override fun invoke(entity: DataEntity) {
        fragment.alertDialog?.let {
            if(it.isShowing) it.dismiss()
        }
        // show() both builds and displays the dialog, so the stored reference is the visible one.
        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setCancelable(false)
            .setMessage(fragment.getString(R.string.unmatched_qr_data_message))
            .setPositiveButton(fragment.getString(R.string.continue_option)) { _, _ ->
                fragment.viewModel.insertReportData(entity)
            }
            .setNegativeButton(fragment.getString(R.string.retake)) { dialog, _ ->
                dialog.dismiss()
                // The entity is not saved on this path; only the QR scan is reopened.
                fragment.openQRScan()
            }
            .show()

    }
}
