package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Incoming tone label; e.g. progress 40 gives "<incoming tone text> (40 %)". Only user drags
 * update it, not setProgress.
 */
class IncomingToneVolSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final JalsaNoMain main;

    public final TextView label;

    public IncomingToneVolSeekBarListener(JalsaNoMain jalsaNoMain, TextView textView) {
        this.main = jalsaNoMain;
        this.label = textView;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.label.setText(this.main.getString(R.string.incoming_tone) + " (" + progress + " %)");
        }
    }
}
