/*
 * Handles taps on items in the report list adapter for the mission detail fragment. Opening shows
 * an existing file in the gallery, or a toast if the file is gone. Removal asks for confirmation
 * through a single alert dialog stored on the fragment. Only after "yes" does it check the
 * report's state and let the view model remove the item.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.ReportListAdapter
import com.JalsaNo.Util.MediaUtils
import java.io.File

class ReportListListener(private val fragment: WFMMissionDetailFragment) : ReportListAdapter.Listener {


    override fun openReportItem(item: DataEntity) {
        val file = File(item.filePath)
        if (file.exists()) {
            MediaUtils.openInGallery(fragment.requireContext(), file)
        } else {
            Toast.makeText(
                fragment.requireContext(),
                R.string.file_not_exist,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun removeReportItem(item: DataEntity, adapterPosition: Int) {
        // Any dialog still showing is dismissed first, so the new confirmation replaces it in
        // fragment.alertDialog.
        if (fragment.alertDialog != null && fragment.alertDialog!!.isShowing) {
            fragment.alertDialog!!.dismiss()
        }
        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setCancelable(false)
            .setMessage(fragment.getString(R.string.alert_message_delete_media))
            .setPositiveButton(fragment.getString(R.string.yes)) { _: DialogInterface?, _: Int ->
                val currentReportItem: ReportEntity? =
                    fragment.viewModel.reportLiveData.value
                if (currentReportItem != null) {
                    // Submitted reports and completed missions can no longer be edited
                    if (currentReportItem.saveStatus == ReportSaveStatus.SUBMITTED || fragment.viewModel.isMissionCompleted()) {
                        Toast.makeText(
                            fragment.activity,
                            fragment.getString(R.string.cant_edit_submitted_report),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // The adapter position is passed along with the item so the view model can
                        // remove that row.
                        fragment.viewModel.removeReportItem(item, adapterPosition)
                    }
                }
            }
            .setNegativeButton(fragment.getString(R.string.no), null).show()
    }

    override fun notifyDataItemChanges() {
    }
}
