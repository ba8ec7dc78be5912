/*
 * Decides how ending a shift proceeds once the number of pending missions is known. With zero
 * missions it ends the shift at once; otherwise it shows a non-cancelable confirmation whose Yes
 * makes the same end-of-shift choice and whose Cancel leaves the screen. That choice reads
 * shiftBtVisibleLiveData: false stops the shift locally, while true or null calls the fragment's
 * endShift. The dialog is stored in the fragment's alertDialog field, which the other dialog
 * helpers also write.
 */
package com.JalsaNo.Main.ui.fragments

import androidx.appcompat.app.AlertDialog
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.viemodels.ReportViewModel
import com.JalsaNo.Util.Log
import java.util.Locale

internal class PendingMissionsDialogLambda(
    private val model: ReportViewModel,
    private val fragment: WFMReportFragment
) {
    suspend operator fun invoke(noOfMissions: Int) {
        Log.d("[PTT]", "wfm - WFMReportFragment - confirmPendingMissionsFlow : $noOfMissions")
        if (noOfMissions == 0) {
            // A null value, meaning nothing has been posted to the LiveData, is handled the same
            // way as true.
            val value = model.shiftBtVisibleLiveData.value
            if (value != null) {
                if (!value) {
                    model.stopShiftLocally()
                } else {
                    fragment.endShift()
                }
            } else {
                fragment.endShift()
            }
        } else {
            // The earlier dialog is dismissed before the field is overwritten, because once it is
            // replaced that dialog can no longer be reached.
            if (fragment.alertDialog?.isShowing == true) {
                fragment.alertDialog?.dismiss()
            }
            fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.confirm).setCancelable(false).setMessage(
                    String.format(
                        Locale.getDefault(),
                        "%s",
                        fragment.getString(R.string.confirm_end_shift_for_pending_missions , noOfMissions)
                    )
                ).setPositiveButton(
                    R.string.yes
                ) { positiveDialog, which ->
                    positiveDialog.dismiss()
                    // The value is read again when the button is clicked, so it can differ from
                    // its value when the dialog opened.
                    val value = model.shiftBtVisibleLiveData.value
                    if (value != null) {
                        if (!value) {
                            model.stopShiftLocally()
                        } else {
                            fragment.endShift()
                        }
                    } else {
                        fragment.endShift()
                    }
                }.setNegativeButton(
                    R.string.cancel
                ) { positiveDialog, which ->
                    positiveDialog.dismiss()
                    // Cancel leaves the screen. The cast requires the host activity to be
                    // JalsaNoMain.
                    fragment.activity?.let {
                        (it as JalsaNoMain).popBackFragment()
                    }
                }.create()
            fragment.alertDialog?.show()
        }
    }
}
