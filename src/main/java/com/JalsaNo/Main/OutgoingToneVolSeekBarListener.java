package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Outgoing tone label; e.g. progress 75 gives "<outgoing tone text> (75 %)". Only user drags
 * update it, not setProgress.
 */
class OutgoingToneVolSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final JalsaNoMain main;

    public final TextView label;

    public OutgoingToneVolSeekBarListener(JalsaNoMain jalsaNoMain, TextView textView) {
        this.main = jalsaNoMain;
        this.label = textView;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.label.setText(this.main.getString(R.string.outgoing_tone) + " (" + progress + " %)");
        }
    }
}
