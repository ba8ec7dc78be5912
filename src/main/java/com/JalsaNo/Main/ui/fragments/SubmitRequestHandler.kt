/*
 * Asks the user to confirm a request submission. On confirmation it copies the report text, the
 * selected spinner type and both date fields from the fragment's views into the request entity. It
 * then saves the entity together with the adapter's items. Cancelling re-enables the submit button
 * and closes the dialog. The built dialog is kept in the fragment's alertDialog field.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.JalsaNo.Main.R

/**
 * Handler for submit request event.
 */
internal class SubmitRequestHandler(
    private val fragment: WFMRequestDetailFragment
) {

    suspend operator fun invoke(submitRequest: String) {
        @Suppress("DEPRECATION")
        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setCancelable(false)
            .setMessage(fragment.getString(R.string.alert_submit_request))
            .setPositiveButton(
                fragment.getString(R.string.continue_option),
                DialogInterface.OnClickListener { dialog, which ->
                    onSubmitConfirmed(this@SubmitRequestHandler.fragment, dialog, which)
                }
            )
            .setNegativeButton(
                fragment.getString(R.string.cancel),
                DialogInterface.OnClickListener { di, which -> onSubmitCancelled(this@SubmitRequestHandler.fragment, di, which) }
            )
            .create()
        fragment.alertDialog?.show()
    }

    companion object {

        /**
         * Handle confirmed submit action.
         */
        private fun onSubmitConfirmed(
            fragment: WFMRequestDetailFragment,
            @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
            @Suppress("UNUSED_PARAMETER") which: Int
        ) {
            val requestEntity = fragment.requestViewModel.requestLiveDataEntity.value
            // With no request entity loaded, confirming does nothing and nothing is saved.
            if (requestEntity != null) {
                // The spinner's selected position indexes the spinner adapter, whose typeName and
                // serverId become the entity's type and typeId.
                val spinnerItem = fragment.spinnerAdapter.getItemEntity(fragment.binding.spinnerRequestType.selectedItemPosition)
                // Report text is trimmed of leading and trailing whitespace, while both dates are
                // copied exactly as typed.
                requestEntity.details = fragment.binding.layoutCommonReport.etReport.text.trim().toString()
                requestEntity.type = spinnerItem.typeName
                requestEntity.typeId = spinnerItem.serverId
                requestEntity.fromDate = fragment.binding.etFromDate.text.toString()
                requestEntity.toDate = fragment.binding.etToDate.text.toString()

                fragment.requestViewModel.save(requestEntity, fragment.requestListAdapter.requestItems)
            }
        }

        /**
         * Handle cancelled submit action.
         */
        private fun onSubmitCancelled(
            fragment: WFMRequestDetailFragment,
            dialog: DialogInterface,
            @Suppress("UNUSED_PARAMETER") which: Int
        ) {
            // The button is re-enabled so the user can try submitting again after backing out.
            fragment.setColorAndEnableSubmitButton(true)
            dialog.dismiss()
        }
    }
}
