/*
 * Shows a dialog with two seek bars for a press-time threshold in milliseconds and a drag
 * threshold in pixels, backed by the "PTT_PREFS" shared preferences. onCreateDialog inflates the
 * layout, makes this fragment the listener of both bars, then loads the stored values into them,
 * so onProgressChanged refreshes the labels. Save writes the bar values back, and reset writes the
 * MovableFloatingActionButton defaults. From dialog creation until onDestroy, a timer repeatedly
 * calls onUIEvent(0, 0) on whichever controller onAttach or onAttachFragment found.
 */
package com.JalsaNo.Main.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.JalsaNo.Main.MTController
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.MovableFloatingActionButton
import com.JalsaNo.Util.Log

import java.util.Locale
import java.util.concurrent.TimeUnit

class PttButtonDragSettingsDialog : DialogFragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * Stays null unless the host activity or an attached child fragment implements MTController,
     * so the timer ticks then do nothing.
     */
    private var mtController: MTController? = null
    private lateinit var seekBar1: SeekBar
    private lateinit var seekBar2: SeekBar
    private lateinit var seekTV: TextView
    private lateinit var seek2TV: TextView
    private lateinit var tv1: TextView
    private lateinit var tv2: TextView
    private lateinit var tv3: TextView
    private lateinit var tv4: TextView
    /**
     * Bar progress p stands for (p + 1) * multiplier, so time progress 0 means 2 ms and progress
     * 149 means 300 ms.
     */
    val multiplierTime: Int = 2
    val multiplierDrag: Int = 1
    private lateinit var dialog: AlertDialog

    // Notifies the controller every 10 seconds while the dialog is open
    private val countDownTimer =
        object : CountDownTimer(Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(10)) {
            override fun onTick(millisUntilFinished: Long) {
                mtController?.onUIEvent(0, 0)
            }

            override fun onFinish() {}
        }

    /**
     * The two end labels use the same shift and scale as the current value, so with max 99 and
     * multiplier 2 the right label reads "200 ms" and the left one "2 ms".
     */
    private fun updateSeekbarTexts(
        seekTv: TextView,
        leftTv: TextView,
        rightTv: TextView,
        multiplier: Int,
        progress: Int,
        seekText: String,
        leftRightText: String,
        minLeftTv: Int,
        maxRightTv: Int
    ) {
        seekTv.text =
            String.format(Locale.getDefault(), "%s: %d", seekText, (progress + 1) * multiplier)
        rightTv.text =
            String.format(Locale.getDefault(), "%d $leftRightText", (maxRightTv + 1) * multiplier)
        leftTv.text =
            String.format(Locale.getDefault(), "%d $leftRightText", (minLeftTv + 1) * multiplier)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // if context is the hosting activity, use that
        if (context is MTController) {
            this.mtController = context
        }
    }

    /**
     * Child fragments attach after this fragment's onAttach, so a child controller replaces one
     * taken from the activity.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // if an attached child fragment is a controller, use that
        if (childFragment is MTController) {
            this.mtController = childFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefs: SharedPreferences = requireContext().getSharedPreferences("PTT_PREFS", 0)
        countDownTimer.start()
        val view = this.layoutInflater.inflate(
            R.layout.dialog_ptt_button_drag_settings,
            null,
            false
        )


        seekBar1 = view.findViewById(R.id.seekBar)
        seekTV = view.findViewById(R.id.seekTV)
        tv1 = view.findViewById(R.id.tv1)
        tv2 = view.findViewById(R.id.tv2)

        seekBar2 = view.findViewById(R.id.seekBar2)
        seek2TV = view.findViewById(R.id.seek2TV)
        tv3 = view.findViewById(R.id.tv3)
        tv4 = view.findViewById(R.id.tv4)


        // Labels are filled here before listeners exist, because the later progress assignments
        // fire no change callback when the stored value equals the current progress.
        updateSeekbarTexts(
            seekTV,
            tv1,
            tv2,
            multiplierTime,
            seekBar1.progress,
            getString(R.string.select_time_threshold),
            "ms",
            0,
            seekBar1.max
        )
        updateSeekbarTexts(
            seek2TV,
            tv3,
            tv4,
            multiplierDrag,
            seekBar2.progress,
            getString(R.string.select_drag_threshold),
            "px",
            0,
            seekBar2.max
        )
        seekBar1.setOnSeekBarChangeListener(this)
        seekBar2.setOnSeekBarChangeListener(this)


        // Inverse of the display mapping: a stored value v becomes progress v / multiplier - 1.
        // The time bar uses integer division, so 300 and 301 both give progress 149.
        seekBar2.progress = prefs.getFloat(
            "ptt_drag_threshold",
            MovableFloatingActionButton.DEFAULT_PTT_PRESS_DISPLACEMENT_THRESHOLD
        ).toInt() / multiplierDrag - 1
        seekBar1.progress = (prefs.getInt(
            "ptt_time_threshold",
            MovableFloatingActionButton.DEFAULT_PTT_PRESS_TIME_THRESHOLD
        ) / multiplierTime - 1)


        // Local functions match the (DialogInterface, Int) button-listener shape, so they are
        // passed below as function references.
        fun dismissDialog(dialogInterface: DialogInterface, i: Int) = dialogInterface.dismiss()

        fun saveThresholds(
            dialogInterface: DialogInterface,
            i: Int,
        ) {

            val edit = prefs.edit()
            // The drag value is stored as progress + 1 with no multiplier, which agrees with the
            // load mapping only while multiplierDrag is 1.
            edit.putFloat("ptt_drag_threshold", (seekBar2.progress + 1).toFloat())
            // Time progress 149 is stored as (149 + 1) * 2 = 300 ms.
            edit.putInt("ptt_time_threshold", (seekBar1.progress + 1) * multiplierTime)
            edit.apply()
            dialogInterface.dismiss()
        }

        fun resetDefaults(
            dialogInterface: DialogInterface,
            i: Int,
        ) {
            val defaultTimeThreshold =
                MovableFloatingActionButton.DEFAULT_PTT_PRESS_TIME_THRESHOLD
            val defaultDragThreshold =
                MovableFloatingActionButton.DEFAULT_PTT_PRESS_DISPLACEMENT_THRESHOLD
            val edit = prefs.edit()
            // Reset also writes "ptt_drag_tolerance", a key that neither save nor load touches.
            edit.putFloat("ptt_drag_tolerance", 10f)
            edit.putFloat("ptt_drag_threshold", defaultDragThreshold)
            edit.putInt("ptt_time_threshold", defaultTimeThreshold)
            edit.apply()
            dialog.dismiss()
            // The bars are set after dismissal, using the same inverse mapping as loading, so they
            // match the defaults if the fragment is shown again.
            seekBar1.progress = defaultTimeThreshold / multiplierTime - 1
            seekBar2.progress = (defaultDragThreshold / multiplierDrag - 1).toInt()


        }

        val builder =
            AlertDialog.Builder(requireContext()).setCancelable(false).setTitle(R.string.ptt_button_drag_settings)
                .setNeutralButton(R.string.reset_default, ::resetDefaults)
                .setNegativeButton(R.string.cancel, ::dismissDialog)
                .setPositiveButton(R.string.save, ::saveThresholds)
                .setView(view)
        // Kept in a field so resetDefaults can dismiss it.
        dialog = builder.create()

        return dialog
    }

    override fun onDestroy() {
        try {
            // Cancelling here stops the ticks from reaching the controller after the fragment is
            // destroyed.
            countDownTimer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Both bars share this listener, so the bar is identified by reference before choosing its
        // multiplier and unit.
        if (seekBar == seekBar1) {
            updateSeekbarTexts(
                seekTV,
                tv1,
                tv2,
                multiplierTime,
                progress,
                getString(R.string.select_time_threshold),
                "ms",
                0,
                seekBar1.max
            )
            Log.d("PTT", "wfm seekbar2 threshold: $progress")
        } else if (seekBar == seekBar2) {
            updateSeekbarTexts(
                seek2TV,
                tv3,
                tv4,
                multiplierDrag,
                progress,
                getString(R.string.select_drag_threshold),
                "px",
                0,
                seekBar2.max
            )
            Log.d("PTT", "wfm seekbar2 threshold: $progress")
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
