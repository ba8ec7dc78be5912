package com.JalsaNo.Main;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Highlights a slider row while it has focus and returns it to a plain white background when focus
 * leaves.
 */
class JalsaNoMain$287 implements View.OnFocusChangeListener {
    public final RelativeLayout background;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            background.setBackgroundResource(R.drawable.rectangle_seekbar);
        } else {
            background.setBackgroundColor(Color.WHITE);
        }
    }


    public JalsaNoMain$287(RelativeLayout background) {
        this.background = background;
    }
}
