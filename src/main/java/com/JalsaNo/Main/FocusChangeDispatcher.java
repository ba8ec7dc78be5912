/*
 * Forwards focus changes to one of two static JalsaNoMain handlers, passing the bound activity,
 * the view and its new focus state.
 */
package com.JalsaNo.Main;

import android.view.View;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    
    public final int mode;
    public final JalsaNoMain activity;

    public FocusChangeDispatcher(final int mode, final JalsaNoMain activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onFocusChange(final View view, final boolean hasFocus) {
        // Mode 0 selects the primary handler, and every other value goes to the secondary one.
        switch (this.mode) {
            case 0:
                JalsaNoMain.onPrimaryFocusChange(this.activity, view, hasFocus);
                break;
            default:
                JalsaNoMain.onSecondaryFocusChange(this.activity, view, hasFocus);
        }
    }
}
