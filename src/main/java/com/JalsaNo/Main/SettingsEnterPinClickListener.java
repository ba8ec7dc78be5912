package com.JalsaNo.Main;

import android.view.View;

/**
 * Leaves dialog 12 for password dialog 41. A correct password there reopens dialog 12.
 */
class SettingsEnterPinClickListener implements android.view.View.OnClickListener {
    public final JalsaNoMain main;

    public SettingsEnterPinClickListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onClick(View v) {
        this.main.removeDialog(12);
        this.main.showDialog(41);
    }
}
