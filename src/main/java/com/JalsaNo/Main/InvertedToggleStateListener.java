package com.JalsaNo.Main;

import android.widget.CompoundButton;

/**
 * The mapping is inverted: checked sets toggle state 0, unchecked sets 1.
 */
class InvertedToggleStateListener implements CompoundButton.OnCheckedChangeListener {
    public InvertedToggleStateListener() {
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            JalsaNoMain.setToggleState(0);
        } else {
            JalsaNoMain.setToggleState(1);
        }
        JalsaNoMain.sharedPreferences.edit();
    }
}
