/*
 * Asks the user to confirm completing a mission and, on yes, stops it through the fragment's month
 * view model in a coroutine. The dialog is stored on the fragment so a later dialog can replace
 * it. It cannot be dismissed by tapping outside, and no only closes it.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.Main.R
import kotlinx.coroutines.launch

internal class WeekViewCompleteMissionDialog(private val fragment: WFMWeekViewFragment) {

    fun invoke(entity: MissionEntity) {
        val prev = fragment.alertDialog
        // Any dialog still showing is dismissed first, so only one alert is on screen before the
        // field is overwritten.
        if (prev != null && prev.isShowing) prev.dismiss()
        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setCancelable(false)
            .setMessage(R.string.alert_message_complete_mission)
            .setPositiveButton(fragment.getString(R.string.yes)) { dialog, which ->
                onCompleteConfirmed(fragment, entity, dialog, which)
            }
            .setNegativeButton(fragment.getString(R.string.no), null)
            .show()
    }

    companion object {
        /**
         * The dialog and button index are ignored, and the work runs in the view lifecycle scope,
         * so the job is cancelled once the fragment's view is destroyed.
         */
        internal val onCompleteConfirmed: (WFMWeekViewFragment, MissionEntity, DialogInterface, Int) -> Unit = { fragment, entity, _, _ ->
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.monthViewModel.stopMission(entity)
            }
        }
    }
}
