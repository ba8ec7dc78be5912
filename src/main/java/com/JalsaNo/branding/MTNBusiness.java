/*
 * Supplies the MTNBusiness branding on top of GeneralAvailability, mostly with fixed values for
 * the server address, auto-login, update checks and visible controls. getDownloadUrl is the only
 * method that depends on the build, through UtilFunation.isKioskVersion(). isMenuShown hides the
 * same six menu ids that Instacom hides.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.UtilFunation;

public class MTNBusiness extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "MTNBusiness";
    }

    @Override
    public String getDownloadUrl() {
        // The kiosk check decides between two download locations. Non-kiosk builds get the base
        // one.
        if (UtilFunation.isKioskVersion())
            return "http://download.ptt-vendor.example/android/MTN//kiosk";
        else
            return "http://download.ptt-vendor.example/android/MTN/";
    }

    @Override
    public boolean needToChangeIconsOnHome() {
        return false;
    }

    @Override
    public String getDefaultServerAddress() {
        return "iprs.client-two.example";
    }

    @Override
    public boolean canCheckSimForServerAddress() {
        return false;
    }

    @Override
    public String getNotificationTitle() {
        return "PTT";
    }

    /**
     * Auto-login is shown but kept out of settings and not editable, so users cannot switch it
     * off.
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
    public String getPrivacyPolicyLink() {
        return "";
    }

    @Override
    public String getAppTitle() {
        return "Powered by Instacom";
    }

    @Override
    public boolean automaticCheckForUpdateSetting() {
        return true;
    }

    /**
     * Exit and sign-out are turned off here through the visibility flags and again in isMenuShown
     * below. Re-enabling them means changing both places.
     */
    @Override
    public boolean isExitVisible() {
        return false;
    }

    @Override
    public boolean isSignoutVisible() {
        return false;
    }

    @Override
    public boolean isDNDVisible() {
        return false;
    }

    @Override
    public boolean isMenuShown(int id) {
        // Each listed id falls through to return false. Every other id is shown through default.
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
}
