package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the error tone volume as a percentage beside its label while the user drags the slider.
 */
class ErrorToneVolSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final JalsaNoMain activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls leave the label text unchanged, for example progress 40
        // gives "(40 %)".
        if (fromUser) {
            String msg = activity.getString(R.string.error_tone_vol);
            msg += " (" + progress + " %)";
            label.setText( msg );
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    public ErrorToneVolSeekBarListener(JalsaNoMain activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }
}
