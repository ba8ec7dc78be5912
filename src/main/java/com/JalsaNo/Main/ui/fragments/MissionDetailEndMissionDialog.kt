/*
 * Shows a non-cancellable confirmation dialog for ending a mission on the owning fragment,
 * replacing any dialog the fragment is already showing. Confirming asks the fragment's view model
 * to stop the mission, and its callback leaves the screen when the entity passed in is completed.
 * Declining closes the dialog and re-enables the fragment's progress button. The new dialog is
 * stored in fragment.alertDialog, so later dialogs can dismiss it the same way.
 */
package com.JalsaNo.Main.ui.fragments

import androidx.appcompat.app.AlertDialog
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R

private class MissionDetailEndMissionDialog(private val fragment: WFMMissionDetailFragment) : Function1<MissionEntity, Unit> {

    override fun invoke(entity: MissionEntity) {
        // The fragment keeps one dialog reference, so a visible dialog is dismissed before the
        // field is overwritten.
        fragment.alertDialog?.let {
            if(it.isShowing) it.dismiss()
        }

        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setCancelable(false)
            .setTitle(fragment.getString(R.string.end_mission))
            .setMessage(fragment.getString(R.string.alert_message_complete_mission))
            .setPositiveButton(fragment.getString(R.string.yes)) { _, _ ->
                fragment.viewModel.stopMission {
                    // Leave the detail screen once the mission is completed
                    if(entity.status == MissionEntityStatus.COMPLETED) {
                        // The activity can be null if the fragment detached before stopMission
                        // calls back; the cast assumes JalsaNoMain is the host.
                        fragment.activity?.run {
                            (this as JalsaNoMain).popBackFragment()
                        }
                    }
                }

            }
            .setNegativeButton(fragment.getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
                // Only the negative path re-enables the button; confirming leaves its state
                // unchanged.
                fragment.binding.btnProgressState.isEnabled = true
            }
            .create()
        fragment.alertDialog?.setCanceledOnTouchOutside(false)
        // Both calls use safe access on the field, so neither runs if the field is null when they
        // execute.
        fragment.alertDialog?.show()

    }
}
