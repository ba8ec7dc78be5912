package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

// Called on Activity Context : JalsaNoMain.class
/**
 * <p>
 * Handles user interaction with the volume control {@link SeekBar} in the
 * speaker volume adjustment dialog.
 * </p>
 *
 * <p>
 * This listener is responsible for updating the volume label text shown
 * to the user whenever the user changes the volume SeekBar progress.
 * </p>
 *
 * <p>
 * Minimum volume constraint:
 * </p>
 *
 * <ul>
 *   <li>The shown volume value has a minimum of {@code 5}.</li>
 *   <li>If the SeekBar progress is less than {@code 5}, the label
 *       displays {@code 5}.</li>
 * </ul>
 *
 * <p>
 * Other SeekBar callbacks such as start and stop tracking are
 * not used in this implementation.
 * </p>
 */

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final JalsaNoMain mainActivity;
    public final TextView volumeLabel;

    public VolumeSeekBarListener(JalsaNoMain activity, TextView volumeLabel) {
        this.mainActivity = activity;
        this.volumeLabel = volumeLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, such as the initial value, leaves the label as it is.
        if (fromUser) {
            String volLabel;
            // This uses the same floor as VolumeSaveClickListener, so the label shows the value
            // that will be stored. For example, progress 3 shows 5 and saves 5. The SeekBar itself
            // can still sit below 5.
            if (progress < 5) {
                // Values below 5 are shown as 5
                progress = 5;
            }
            volLabel = mainActivity.getString(R.string.vol_audio, progress);
            volumeLabel.setText(volLabel);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
