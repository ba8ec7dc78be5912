/*
 * Warns that scanned QR data did not match and lets the user decide. Continue inserts the scanned
 * DataEntity into the report through the view model, while Retake closes the dialog and starts a
 * new QR scan. The non-cancelable dialog is stored in the fragment's shared alertDialog field.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.Main.R

internal class UnmatchedQrDialogLambda(private val fragment: WFMReportFragment) {
    suspend operator fun invoke(it: DataEntity) {
        val context: Context = fragment.requireContext()
        // The Continue handler does not call dismiss itself; AlertDialog closes the dialog on its
        // own after a button listener runs.
        fragment.alertDialog = AlertDialog.Builder(context).setCancelable(false)
            .setMessage(fragment.getString(R.string.unmatched_qr_data_message))
            .setPositiveButton(
                fragment.getString(R.string.continue_option)
            ) { _: DialogInterface?, _: Int -> fragment.reportViewModel.insertReportData(it) }
            .setNegativeButton(
                fragment.getString(R.string.retake)
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                fragment.startQRScan()
            }.create()
        fragment.alertDialog?.show()
    }
}
