package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.branding.BrandingManager;

class SyncContactsPermissionNoListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public SyncContactsPermissionNoListener(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Declining still records that sync permission was asked, but readContacts is left unset.
        // The GPS dialog follows when the branding allows.
        AudioHelper.saveBooleanPreference(JalsaNoMain.sharedPreferences, "askedForSyncPermissions", true);
        this.activity.removeDialog(16);
        this.activity.activeDialogID = -1;
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.activity.showGpsDialog();
        }
    }
}
