package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the value in seconds, e.g. progress 5 gives "(5 sec)". Programmatic setProgress calls
 * leave the label untouched.
 */
class NatIntervalSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;

    public NatIntervalSeekBarListener(TextView textView) {
        this.label = textView;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.label.setText("(" + progress + " sec)");
        }
    }
}
