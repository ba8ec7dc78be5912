package com.JalsaNo.Main;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Ignored while isOptionLocked is true. Otherwise the view is set to GONE (8) on every change,
 * checked or not.
 */
class OptionUnlockedHideViewListener implements CompoundButton.OnCheckedChangeListener {
    public final JalsaNoMain main;

    public final View view;

    public OptionUnlockedHideViewListener(JalsaNoMain jalsaNoMain, View view) {
        this.main = jalsaNoMain;
        this.view = view;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!JalsaNoMain.isOptionLocked(this.main)) {
            if (checked) {
                this.view.setVisibility(View.GONE);
            } else {
                this.view.setVisibility(View.GONE);
            }
        }
    }
}
