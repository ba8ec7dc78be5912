/*
 * Ends the shift once pending missions are accounted for. With none pending it ends the shift at
 * once; otherwise a dialog showing the pending count asks first, and that dialog cannot be
 * cancelled by touching outside it. Either way, ending branches on the view model's
 * shiftBtVisibleLiveData value: false stops the shift locally, while true or no value yet calls
 * the fragment's endShift.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.viemodels.DashBoardViewModel
import com.JalsaNo.Util.Log

import java.util.Locale

internal suspend fun confirmPendingMissionsFlow(model: DashBoardViewModel, fragment: WFMLogbookDashboardFragment, cntPending: Int) {
    Log.d("[PTT]", "wfm - LogbookDashboardFragment - confirmPendingMissionsFlow : $cntPending")
    if (cntPending == 0) {
        val stopShiftBtnPressed = model.shiftBtVisibleLiveData.value
        // A null value, meaning the LiveData has not been set, is handled the same as true.
        if (stopShiftBtnPressed != null){
            if (!stopShiftBtnPressed) {
                model.stopShiftLocally()
            } else {
                fragment.endShift()
            }
        } else {
            fragment.endShift()
        }

    } else {
        // Replaces any dialog still showing, so only one dialog is on screen at a time.
        if (fragment.alertDialog?.isShowing == true) {
            fragment.alertDialog?.dismiss()
        }
        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.confirm)
            .setCancelable(false)
            .setMessage(
                String.format(
                    Locale.getDefault(),
                    "%s",
                    fragment.getString(R.string.confirm_end_shift_for_pending_missions, cntPending)
                )
            )
            .setPositiveButton(R.string.yes) { di: DialogInterface, _: Int ->
                di.dismiss()
                // Reads the flag again when the button is clicked, not when the dialog was built.
                val stopShiftBtnPressed = model.shiftBtVisibleLiveData.value
                if (stopShiftBtnPressed != null) {
                    if (!stopShiftBtnPressed) {
                        model.stopShiftLocally()
                    } else {
                        fragment.endShift()
                    }
                } else {
                    fragment.endShift()
                }

            }
            .setNegativeButton(R.string.cancel) { di: DialogInterface, _: Int -> di.dismiss() }
            .create()
        fragment.alertDialog?.show()
    }
}
