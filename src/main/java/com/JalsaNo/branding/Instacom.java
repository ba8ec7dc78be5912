/*
 * Supplies the Instacom branding by overriding GeneralAvailability hooks, so the rest of the app
 * reads its app name, server address, login behaviour and menu visibility from here. Only
 * getDownloadUrl depends on runtime state, using UtilFunation.isKioskVersion() to pick between two
 * download locations. Every other method returns a constant.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.UtilFunation;

public class Instacom extends GeneralAvailability {

    @Override
    public String getDownloadUrl() {
        // A kiosk build gets its own download location. Any other build gets the plain one.
        if (UtilFunation.isKioskVersion())
            return "http://download.ptt-vendor.example/android/Instacom/kiosk";
        else
            return "http://download.ptt-vendor.example/android/Instacom";

    }

    @Override
    public String getAppName() {
        return "Instacom";
    }

    @Override
    public String getDefaultServerAddress() {
        return "iprs.client-one.example";
    }

    @Override
    public String getNotificationTitle() {
        return "PTT";
    }

    /**
     * Auto-login is shown here, but showAutoLoginInSettings and isAllowedToEditAutoLogin both
     * return false, so the option has no settings entry and cannot be changed.
     */
    @Override
    public boolean isAutoLoginShown() {
        return true;
    }

    @Override
    public boolean showAutoLoginInSettings() {
        return false;
    }

    @Override
    public boolean isAllowedToEditAutoLogin() {
        return false;
    }

    @Override
    public String getAboutData() {
        return "<b>Instacom</b>";
    }

    @Override
    public int countryCode() {
        return 206;
    }

    @Override
    public String getPrivacyPolicyLink() {
        return "";
    }

    @Override
    public boolean canShowUsername() {
        return false;
    }

    @Override
    public boolean canCheckSimForServerAddress() {
        return false;
    }

    @Override
    public boolean isServerAddressEditable() {
        return false;
    }

    @Override
    public boolean isSilentSoS() {
        return false;
    }

    @Override
    public boolean isPrivateEmergencyNeeded() {
        return false;
    }

    @Override
    public boolean isMenuShown(int id) {
        // The six stacked ids all share the false branch, so those menu items are hidden. Any
        // other id, including ids added later, reaches default and is shown.
        switch (id) {
            case R.id.SendPasswordViaSMS:
            case R.id.speaker:
            case R.id.ViewcontactRequests:
            case R.id.inviteContacts:
            case R.id.exit:
            case R.id.sign_out:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean isGroupImSliderEnbaled() {
        return false;
    }

    @Override
    public boolean isCallSliderEnabled() {
        return false;
    }

    @Override
    public boolean isCanOnScreenPTTButtonDisable() {
        return true;
    }

    @Override
    public LoginLevel getLoginLevel() {
        // Automatic login is the login level, which matches auto-login being on but not editable.
        return LoginLevel.AUTOMATIC_LOGIN;
    }
}
