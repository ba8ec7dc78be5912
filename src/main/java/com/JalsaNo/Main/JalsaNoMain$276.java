/*
 * Gives the stored RelativeLayout the seekbar rectangle background on focus gain and plain white
 * on focus loss, whichever view reports the change.
 */
package com.JalsaNo.Main;

import android.view.View;
import android.widget.RelativeLayout;

class JalsaNoMain$276 implements View.OnFocusChangeListener {
    public final RelativeLayout layout;

    public JalsaNoMain$276(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.layout.setBackgroundResource(R.drawable.rectangle_seekbar);
        } else {
            // Losing focus replaces the drawable with colour -1, which is opaque white
            // (0xFFFFFFFF).
            this.layout.setBackgroundColor(-1);
        }
    }
}
