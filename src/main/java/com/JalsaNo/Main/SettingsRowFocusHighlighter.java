package com.JalsaNo.Main;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Focus highlight for a row: framed drawable while focused, opaque white (-1 is 0xFFFFFFFF)
 * otherwise.
 */
class SettingsRowFocusHighlighter implements View.OnFocusChangeListener {
    public final RelativeLayout layout;

    public SettingsRowFocusHighlighter(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.layout.setBackgroundResource(R.drawable.rectangle_seekbar);
        } else {
            this.layout.setBackgroundColor(-1);
        }
    }
}
