package com.JalsaNo.Main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * Cancel button of dialog 41. It hides the keyboard, closes the dialog and keeps settings locked.
 */
class EnterPinCancelClickListener implements android.view.View.OnClickListener {
    public final LinearLayout layout;
    public final JalsaNoMain main;

    public EnterPinCancelClickListener(JalsaNoMain jalsaNoMain, LinearLayout linearLayout) {
        this.main = jalsaNoMain;
        this.layout = linearLayout;
    }

    public void onClick(View v) {
        ((InputMethodManager) this.main.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.layout.getWindowToken(), 0);
        // If removeDialog throws, the unlock flag is not cleared and the error is dropped.
        try {
            this.main.removeDialog(41);
            this.main.activeDialogID = -1;
            JalsaNoMain.setSettingsUnlocked(this.main, false);
        } catch (Exception ex) {
        }
    }
}
