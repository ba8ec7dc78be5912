/*
 * Supplies the TeamVox PTT branding on top of GeneralAvailability, with web service, disclaimer,
 * registration and download addresses plus provisioning and sync options. getDefaultLoginMode is
 * derived from defaultSMSProvisioningValue, so the two must be changed together. isMenuShown hides
 * two items and leaves every other decision to the parent class.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.UtilFunation;

public class TeamVOX extends GeneralAvailability {
    @Override
    public String getAppName() {
        return "TeamVox PTT";
    }

    @Override
    public String getAutoGestionURL() {
        return "http://203.0.113.10:8080/MTWebService/AutoGestion.asmx";
    }

    @Override
    public int getDefaultLoginMode() {
        // With defaultSMSProvisioningValue() returning false, the mode is 1. A subclass that
        // returns true there would get 0 instead.
        return defaultSMSProvisioningValue() ? 0 : 1;
    }

    @Override
    public String getDefaultServerAddress() {
        return "iprs.client-six.example";
    }

    @Override
    public String getDisclaimerURL() {
        return "https://client-six.example/privacy-notice-tvx-app/";
    }

    @Override
    public String getPrivacyPolicyLink() {
        return "https://client-six.example/aviso-de-privacidad-2/?lang=en";
    }

    @Override
    public String registerationUrl() {
        return "http://client-six.example/landingpage-licence-tvx/";
    }

    @Override
    public String getDownloadUrl() {
        // A kiosk build gets the kiosk download location. Every other build gets the base one.
        if (UtilFunation.isKioskVersion())
            return "http://download.ptt-vendor.example/android/Teamvox/kiosk";
        else
            return "http://download.ptt-vendor.example/android/Teamvox";
    }

    @Override
    public int secondsToWaitForNoNetwrork() {
        return 10;
    }

    @Override
    public boolean needToChangeIconsOnHome() {
        return true;
    }

    @Override
    public String getHeaderBrandName() {
        return "TEAMVOX";
    }

    /**
     * Flipping this to true also changes getDefaultLoginMode from 1 to 0.
     */
    @Override
    public boolean defaultSMSProvisioningValue() {
        return false;
    }

    @Override
    public String getNotificationTitle() {
        return "PTT";
    }

    @Override
    public boolean isPTTDebounceRequired() {
        return false;
    }

    @Override
    public boolean isSignoutVisible() {
        return false;
    }

    @Override
    public boolean allowSendDeviceDetailInfo() {
        return true;
    }

    @Override
    public int jitterPrefetchDefaultValue() {
        return 10;
    }

    @Override
    public boolean keepPTTEnableForChatRoom() {
        return true;
    }

    @Override
    public boolean canCheckSimForServerAddress() {
        return false;
    }

    @Override
    public boolean allowBurstRecording() {
        return true;
    }

    /**
     * Manual login is still offered when provisioning fails, and both address book and local
     * database sync are enabled.
     */
    @Override
    public boolean allowManualLoginOnProvFailed() {
        return true;
    }

    @Override
    public boolean allowPTTAddressBookSync() {
        return true;
    }

    @Override
    public boolean allowlocaDbSync() {
        return true;
    }

    @Override
    public boolean isMenuShown(int id) {
        // exit and adhocCall are hidden here. Any other id falls to default and takes
        // GeneralAvailability's answer, so parent changes still apply.
        switch (id) {
            case R.id.exit:
            case R.id.adhocCall:
                return false;
            default:
                return super.isMenuShown(id);
        }
    }
}
