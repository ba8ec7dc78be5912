package com.JalsaNo.Main;

import android.content.DialogInterface;

import com.JalsaNo.permission.MTAction;
import com.JalsaNo.permission.MTPermissionManager;

/**
 * Click handler for dialog 201 that continues to the login option.
 */
class LoginOptionNoButtonListener implements DialogInterface.OnClickListener {
    public final JalsaNoMain activity;

    public LoginOptionNoButtonListener(JalsaNoMain mobiletornadomain) {
        this.activity = mobiletornadomain;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.removeDialog(201);
        this.activity.activeDialogID = -1;
        MTPermissionManager instance = MTPermissionManager.INSTANCE;
        // With mandatory permissions already granted, login proceeds at once. Otherwise the same
        // step is wrapped in an MTAction and handed to the permission manager along with the
        // permission request.
        if (instance.checkMandatoryPermissions()) {
            JalsaNoMain.proceedWithLoginOption(this.activity);
        } else {
            MTAction action = new MTAction() {
                @Override
                public Object perform() {
                    JalsaNoMain.proceedWithLoginOption(LoginOptionNoButtonListener.this.activity);
                    return null;
                }
            };
            instance.callPermissionManager(this.activity.permissionlistener, action, instance.requestMandatoryPermissions());
        }
    }
}
