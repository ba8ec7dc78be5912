package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.branding.BrandingManager;

class SyncContactsPermissionNoListener implements View.OnClickListener {
    public final JalsaNoMain this$0;

    public SyncContactsPermissionNoListener(JalsaNoMain this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Declining still records that sync permission was asked, but readContacts is left unset.
        // The GPS dialog follows when the branding allows.
        AudioHelper.saveBooleanPreference(JalsaNoMain.sharedPreferences, "askedForSyncPermissions", true);
        this.this$0.removeDialog(16);
        this.this$0.activeDialogID = -1;
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.this$0.showGpsDialog();
        }
    }
}
