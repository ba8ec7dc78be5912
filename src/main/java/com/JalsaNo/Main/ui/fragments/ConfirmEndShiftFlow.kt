/*
 * Asks the user to confirm ending the shift in a dialog that cannot be cancelled by touching
 * outside it. Confirming stops the shift through the view model, then asks the fragment's listener
 * to open the clock.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.JalsaNo.Main.R
import com.JalsaNo.Util.Log

internal suspend fun confirmEndShiftFlow(fragment: WFMLogbookDashboardFragment, msgResId: Int) {
    Log.d("[PTT]", "wfm - LogbookDashboardFragment - confirmEndShiftFlow")

    // With no current shift the confirm button reads yes; otherwise it reads ok.
    val btnTitle = if (fragment.dashBoardViewModel.currentShiftLiveData.value == null) R.string.yes else R.string.ok

    // Dismisses any dialog still showing, so only one dialog is on screen at a time.
    if (fragment.alertDialog?.isShowing == true) {
        fragment.alertDialog?.dismiss()
    }
    fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
        .setTitle(R.string.confirm)
        .setMessage(msgResId)
        .setPositiveButton(btnTitle) { di: DialogInterface, _:Int ->
            di.dismiss()
            fragment.dashBoardViewModel.stopShiftWithoutStart()
            fragment.listener?.openClock()
        }
        .setNegativeButton(R.string.cancel) { di: DialogInterface, _:Int ->
            di.dismiss()
        }
        .setCancelable(false)
        .create()
    fragment.alertDialog?.show()
}
