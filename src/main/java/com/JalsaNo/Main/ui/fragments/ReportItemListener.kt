/*
 * Relays adapter events for report items to WFMRequestDetailFragment. It opens media or asks the
 * view model for a download, and re-enables the submit button when items change. It confirms
 * deletions through an alert dialog. A removal proceeds only after the user taps yes; it then
 * drops the row from the adapter and the item from the view model together.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.RequestListAdapter

/**
 * Listener for report item actions.
 */
internal class ReportItemListener(
    val fragment: WFMRequestDetailFragment
) : RequestListAdapter.Listener {

    override fun downloadFile(item: RequestDataEntity) {
        // An item with no serverId and a non-empty filePath is opened straight from its path.
        // Every other item, including any with a serverId, goes to the server download.
        if (item.serverId == null && item.filePath.isNotEmpty()) {
            fragment.openMedia(item)
        } else {
            fragment.requestViewModel.downloadFileFromServer(item)
        }
    }

    override fun notifyDataItemChanges() {
        fragment.setColorAndEnableSubmitButton(true)
    }

    override fun openReportItem(item: RequestDataEntity) {
        fragment.openMedia(item)
    }

    override fun removeReportItem(item: RequestDataEntity, adapterPosition: Int) {
        fragment.apply {
            // Any dialog still showing is dismissed first, so the alertDialog field never points
            // at one dialog while another stays open.
            alertDialog?.let {
                if (it.isShowing) it.dismiss()
            }

            @Suppress("DEPRECATION")
            alertDialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setMessage(getString(R.string.alert_message_delete_media))
                .setPositiveButton(getString(R.string.yes), DialogInterface.OnClickListener { dialog, which ->
                    onRemoveReportConfirmed(this@ReportItemListener.fragment, adapterPosition, item, dialog, which)
                })
                .setNegativeButton(getString(R.string.no), null)
                .show()
        }
    }

    companion object {

        /**
         * Handle confirmed remove report action.
         */
        private fun onRemoveReportConfirmed(
            fragment: WFMRequestDetailFragment,
            position: Int,
            requestDataEntity: RequestDataEntity,
            @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
            @Suppress("UNUSED_PARAMETER") which: Int
        ) {
            // When no request entity is loaded, nothing is removed; otherwise the adapter row goes
            // first, then the stored item.
            fragment.requestViewModel.requestLiveDataEntity.value?.let {
                fragment.requestListAdapter.removeData(position)
                fragment.requestViewModel.removeRequestItem(requestDataEntity)
            }
        }
    }
}
