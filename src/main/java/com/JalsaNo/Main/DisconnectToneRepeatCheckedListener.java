package com.JalsaNo.Main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows or hides the disconnect tone settings with the checkbox.
 */
class DisconnectToneRepeatCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout layout;
    public final JalsaNoMain activity;
    public final SeekBar slider;
    public final TextView label;


    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        final int visibility;
        if (isChecked) {
            visibility = View.VISIBLE;
        } else {
            // GONE, not INVISIBLE, so the hidden row takes no space in the layout.
            visibility = View.GONE;
        }
        layout.setVisibility(visibility);

        // With the slider at 0, the label shows 60, the same value DisconnectToneSeekBarListener gives for
        // progress 0 (0 * 12 + 60).
        if (isChecked) {
            if (slider.getProgress() == 0) {
                String msg = activity.getString(R.string.disconnect_tone_text, 60);
                label.setText( msg );
            }
        }
    }


    public DisconnectToneRepeatCheckedListener(JalsaNoMain activity, LinearLayout layout, SeekBar slider, TextView label) {
        this.activity = activity;
        this.layout = layout;
        this.slider = slider;
        this.label = label;
    }
}
