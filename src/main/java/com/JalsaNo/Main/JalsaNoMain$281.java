/*
 * Toggles the captured RelativeLayout's background with focus: seekbar rectangle drawable while
 * focused, solid white otherwise; the event's view is ignored.
 */
package com.JalsaNo.Main;

import android.view.View;
import android.widget.RelativeLayout;

class JalsaNoMain$281 implements View.OnFocusChangeListener {
    public final RelativeLayout layout;

    public JalsaNoMain$281(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.layout.setBackgroundResource(R.drawable.rectangle_seekbar);
        } else {
            // Colour int -1 equals 0xFFFFFFFF, fully opaque white.
            this.layout.setBackgroundColor(-1);
        }
    }
}
