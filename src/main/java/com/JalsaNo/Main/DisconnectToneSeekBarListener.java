package com.JalsaNo.Main;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the disconnect tone interval for the slider position.
 */
class DisconnectToneSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final JalsaNoMain activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // each step adds 12 to a base of 60
        int timeout = progress * 12 + 60;

        String msg = activity.getString(R.string.disconnect_tone_text, timeout);
        label.setText( msg );
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    public DisconnectToneSeekBarListener(JalsaNoMain activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }
}
