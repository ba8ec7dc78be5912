package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;

/**
 * Button on dialog 108 that, besides closing the dialog, stores the wake_on preference.
 */
class SosAlertNoSaveWakeOnListener implements DialogInterface.OnClickListener {
    public final JalsaNoMain main;

    public SosAlertNoSaveWakeOnListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            this.main.removeDialog(108);
            this.main.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor edit = JalsaNoMain.sharedPreferences.edit();
        // wake_on is taken from the current access-rights answer, not from any dialog control.
        // apply() writes asynchronously.
        edit.putBoolean("wake_on", UserAccessRightsProvider.getForegroundInSession().needToBringForegroundInSession());
        edit.apply();
    }
}
