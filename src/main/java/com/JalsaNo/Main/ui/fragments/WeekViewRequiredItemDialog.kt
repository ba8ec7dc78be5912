/*
 * Warns that a mission needs an item before it can be completed, with a message picked from the
 * mission's activity type. Continue hands the mission to the fragment's listener to open its
 * detail view, and cancel closes the dialog. The dialog replaces any one still showing and is kept
 * on the fragment's alertDialog field.
 */
package com.JalsaNo.Main.ui.fragments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.Main.R

internal class WeekViewRequiredItemDialog(private val fragment: WFMWeekViewFragment) {

    fun invoke(entity: MissionEntity) {
        // The message tells what the mission's activity type requires
        val messageResId = when (entity.type) {
            MissionActivityType.SCAN         -> fragment.getString(R.string.required_qr)
            MissionActivityType.TAKE_PICTURE -> fragment.getString(R.string.required_image)
            MissionActivityType.SEND_TEXT    -> fragment.getString(R.string.required_text)
            MissionActivityType.NFC          -> fragment.getString(R.string.required_nfc)
            // NONE gets its own validation text, and any type not listed here falls to the generic
            // not-available message.
            MissionActivityType.NONE         -> fragment.getString(R.string.validate_report_none)
            else                             -> fragment.getString(R.string.required_report_data_not_available)
        }

        val prev = fragment.alertDialog
        // Dismissing the showing dialog before overwriting the field keeps at most one alert on
        // screen.
        if (prev != null && prev.isShowing) prev.dismiss()
        fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
            .setCancelable(false)
            .setTitle(fragment.getString(R.string.required_item))
            .setMessage(messageResId)
            .setPositiveButton(fragment.getString(R.string.continue_option)) { dialog, which ->
                openMissionDetail(fragment, entity, dialog, which)
            }
            .setNegativeButton(fragment.getString(R.string.cancel)) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .show()
    }

    companion object {
        /**
         * If the fragment has no listener, nothing opens, and the dialog still closes after the
         * button is pressed.
         */
        internal val openMissionDetail: (WFMWeekViewFragment, MissionEntity, DialogInterface, Int) -> Unit = { fragment, entity, _, _ ->
            fragment.listener?.openMissionDetailView(entity)
        }

        /**
         * Closes the dialog without opening the mission, and the button index is not used.
         */
        internal val dismissDialog: (DialogInterface, Int) -> Unit = { dialog, _ ->
            dialog.dismiss()
        }
    }
}
