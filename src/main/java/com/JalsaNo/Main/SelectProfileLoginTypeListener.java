package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.JalsaNo.SelfRegister.SelfRegistration;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.LoginLevel;

/**
 * Handles the login-type choice from dialog 39. It then either starts automatic self-registration
 * or continues with the credential and sign-in steps.
 */
class SelectProfileLoginTypeListener implements DialogInterface.OnClickListener {
    public final JalsaNoMain activity;

    public SelectProfileLoginTypeListener(JalsaNoMain mobiletornadomain) {
        this.activity = mobiletornadomain;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.removeDialog(39);
        this.activity.activeDialogID = -1;
        // Only rows 0 and 1 change LOGIN_TYPE_SET; any other row keeps the previous value.
        if (i == 0) {
            JalsaNoMain.LOGIN_TYPE_SET = 0;
        } else if (i == 1) {
            JalsaNoMain.LOGIN_TYPE_SET = 1;
        }
        boolean isFirstLoginType = JalsaNoMain.LOGIN_TYPE_SET == 0;
        // A stored canLoginAutomatically value takes precedence. The branding login level only
        // supplies the default when nothing is stored.
        boolean z = JalsaNoMain.sharedPreferences.getBoolean(
                "canLoginAutomatically",
                JalsaNoMain.getBrandingConfig(this.activity).getLoginLevel()
                        == LoginLevel.AUTOMATIC_LOGIN);
        // On the automatic path, a successful Start() returns and skips everything below. On
        // failure it shows the error, then shows sign-in progress unless the number entry or the
        // Wi-Fi error was already shown. It returns in every case.
        if (isFirstLoginType && z) {
            JalsaNoMain.setSelfRegistration(
                    this.activity,
                    new SelfRegistration(
                            JalsaNoMain.getMainInstance(),
                            MTService.mService,
                            this.activity.clientMessenger,
                            JalsaNoMain.getMainInstance()));
            try {
                JalsaNoMain.getSelfRegistration(this.activity).Start();
                return;
            } catch (Exception e) {
                this.activity.showErrorMsgAndExit("Error in connecting to the service");
                if (!JalsaNoMain.bShownUserNumberEntry) {
                    if (!JalsaNoMain.bShownWifiOnErrorShown) {
                        String simpleName = getClass().getSimpleName();
                        Log.v("PTT", simpleName
                                + "Called showSignInProgress(true, false) from MTConstants.DIALOG_SELECT_PROFILE");
                        this.activity.showSignInProgress(true, false);
                        return;
                    }
                    return;
                }
                return;
            }
        }
        boolean credentialRequested;
        if (JalsaNoMain.getBrandingConfig(this.activity).isCredentialReadFromInbox()) {
            String string = JalsaNoMain.sharedPreferences.getString("userName", "");
            String string2 = JalsaNoMain.sharedPreferences.getString("password", "");
            // The ip preference is written back, so a missing value is stored as the server IP
            // from now on.
            String string3 =
                    JalsaNoMain.sharedPreferences.getString("ip", JalsaNoMain.getServerIP());
            SharedPreferences.Editor edit = JalsaNoMain.sharedPreferences.edit();
            edit.putString("ip", string3);
            edit.apply();
            // A missing user name, password or ip triggers an SMS credential request.
            // credentialRequested holds the result of that request.
            if (JalsaNoMain.isEmptyString(string)
                    || JalsaNoMain.isEmptyString(string2)
                    || JalsaNoMain.isEmptyString(string3)) {
                credentialRequested = this.activity.getCredentialFromSms(z);
            } else {
                credentialRequested = false;
            }
            // With all three values present and automatic login allowed, message 11 with argument
            // 0 goes to the service, with replies to clientMessenger. A null service skips the
            // send, and a RemoteException is only logged.
            if (!(JalsaNoMain.isEmptyString(string)
                    || JalsaNoMain.isEmptyString(string2)
                    || JalsaNoMain.isEmptyString(string3)
                    || !z)) {
                Message obtain = Message.obtain(null, 11, Integer.valueOf(0));
                obtain.replyTo = this.activity.clientMessenger;
                try {
                    Messenger service = MTService.mService;
                    if (service != null) {
                        service.send(obtain);
                    }
                } catch (RemoteException e2) {
                    String simpleName = getClass().getSimpleName();
                    Log.e("PTT", simpleName
                            + " DIALOG_SIGN_IN_ID - RemoteException "
                            + e2.getMessage());
                }
            }
        } else {
            credentialRequested = false;
        }
        // The sign-in dialog or no-network error is skipped in these cases: credentials were
        // requested for automatic login, the activity is finishing, login is complete, or iprs_ui
        // is in state 4 or 5.
        if (!credentialRequested || !z) {
            if (!(this.activity.isFinishing()
                    || JalsaNoMain.isLoggedInComplete()
                    || iprs_ui.state == 5
                    || iprs_ui.state == 4)) {
                if (this.activity.isNetworkAvailable()) {
                    // These device models never get the sign-in dialog.
                    if (!(DeviceModel.isAllScreenLessDevices()
                            || DeviceModel.isE880Device()
                            || DeviceModel.is780EteraDevice())) {
                        this.activity.showDialog(1);
                    }
                } else {
                    this.activity.makeText(R.string.UI_STATE_ERROR_NO_NETWORK, 0);
                    // Without network, these models also speak the error, and LCD models draw it
                    // as well. This list includes the Telox320, which the dialog check above does
                    // not.
                    if (DeviceModel.isAllScreenLessDevices()
                            || DeviceModel.isE880Device()
                            || DeviceModel.isTelox320Device()
                            || DeviceModel.is780EteraDevice()) {
                        JalsaNoMain.speakOut(
                                this.activity.getString(R.string.UI_STATE_ERROR_NO_NETWORK), true);
                        if (DeviceModel.isScreenLessWithLCDDevices()) {
                            JalsaNoMain.drawTextForLcdScreen(
                                    JalsaNoMain.getMainInstance(),
                                    0,
                                    20,
                                    128,
                                    20,
                                    20,
                                    this.activity.getString(R.string.UI_STATE_ERROR_NO_NETWORK),
                                    16777215,
                                    1,
                                    0);
                        }
                    }
                }
            }
        }
    }
}
