package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the private call idle timeout while the user drags the slider.
 */
class PrivateCallIdleTimeoutSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final JalsaNoMain activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is an offset from privateCallTimeOutMin, so progress 0 shows the minimum
            // and each step adds one.
            int timeout = MTService.privateCallTimeOutMin + progress;
            String msg = activity.getString(R.string.idle_time_within_template, timeout);
            label.setText( msg );
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    public PrivateCallIdleTimeoutSeekBarListener(JalsaNoMain activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }
}
