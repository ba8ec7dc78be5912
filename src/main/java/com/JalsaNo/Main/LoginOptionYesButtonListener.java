package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.JalsaNo.SelfRegister.SelfRegistration;
import com.JalsaNo.Util.Log;
import com.JalsaNo.permission.MTAction;
import com.JalsaNo.permission.MTPermissionManager;

class LoginOptionYesButtonListener implements DialogInterface.OnClickListener {
    public final JalsaNoMain activity;

    public LoginOptionYesButtonListener(JalsaNoMain mobiletornadomain) {
        this.activity = mobiletornadomain;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.removeDialog(201);
        this.activity.activeDialogID = -1;
        SharedPreferences.Editor edit = JalsaNoMain.sharedPreferences.edit();
        // Every stored preference is cleared, then only isPermissionActivityFirstTimeOpened is
        // written back as false. apply() writes asynchronously.
        edit.clear();
        edit.putBoolean("isPermissionActivityFirstTimeOpened", false);
        edit.apply();
        // A new SelfRegistration replaces the stored one before Start(). If Start() throws, the
        // error is shown and the steps below still execute.
        JalsaNoMain.setSelfRegistration(
                this.activity,
                new SelfRegistration(
                        this.activity,
                        MTService.mService,
                        this.activity.clientMessenger,
                        this.activity));
        try {
            JalsaNoMain.getSelfRegistration(this.activity).Start();
        } catch (Exception e) {
            this.activity.showErrorMsgAndExit("Error in connecting to the service");
        }
        // Sign-in progress is shown only if the user-number entry has not been shown. It is shown
        // at once when mandatory permissions are granted, otherwise through the deferred action.
        if (!JalsaNoMain.bShownUserNumberEntry) {
            String simpleName = getClass().getSimpleName();
            Log.v(
                    "PTT",
                    simpleName
                            + "Called showSignInProgress(true, false) from MTConstants.DIALOG_SHOW_LOGIN_OPTION");
            MTPermissionManager instance = MTPermissionManager.INSTANCE;
            if (instance.checkMandatoryPermissions()) {
                this.activity.showSignInProgress(true, false);
            } else {
                MTAction action = new MTAction() {
                    @Override
                    public Object perform() {
                        LoginOptionYesButtonListener.this.activity.showSignInProgress(true, false);
                        return null;
                    }
                };
                instance.callPermissionManager(
                        this.activity.permissionlistener, action, instance.requestMandatoryPermissions());
            }
        }
    }
}
