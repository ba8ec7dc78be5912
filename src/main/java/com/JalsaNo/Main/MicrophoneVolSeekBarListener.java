package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the microphone volume as a raw step count beside its label while the user drags the
 * slider.
 */
class MicrophoneVolSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final JalsaNoMain activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String msg = activity.getString(R.string.microphone_vol);
            // No percent sign here, so progress 40 shows "(40)", unlike the tone sliders.
            msg += " (" + progress + ")";
            label.setText( msg );
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    public MicrophoneVolSeekBarListener(JalsaNoMain activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }
}
