package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.SelfRegister.SelfRegistration;
import com.JalsaNo.branding.BrandingManager;

class ProvFailedManualLoginOkListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public ProvFailedManualLoginOkListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    public void onClick(View view) {
        // Manual login is offered only when branding allows it. Dialog 34 is removed either way.
        if (BrandingManager.getBranding().allowManualLoginOnProvFailed()) {
            // The SelfRegistration is created once and reused on later clicks.
            if (JalsaNoMain.getSelfRegistration(activity) == null) {
                JalsaNoMain.setSelfRegistration(activity, new SelfRegistration(activity, MTService.mService, activity.registrationHandler, activity));
            }
            JalsaNoMain.getSelfRegistration(activity).showLogin();
        }
        activity.removeDialog(34);
        activity.activeDialogID = -1;
    }
}
