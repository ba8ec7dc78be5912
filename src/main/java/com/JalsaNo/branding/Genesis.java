/*
 * Rebrands the general defaults as Genesis PTT, overriding both app name and title, and points
 * downloads at a Genesis location chosen by whether the build is a kiosk version.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Util.UtilFunation;

public class Genesis extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "Genesis PTT";
    }

    @Override
    public String getAppTitle() {
        return "Genesis PTT";
    }

    public String getPrivacyPolicyLink() {
        return "";
    }

    public String getDefaultServerAddress() {
        return "ptt-uk.cloud.example";
    }

    public String getNotificationTitle() {
        return "PTT";
    }


    @Override
    public boolean automaticCheckForUpdateSetting() {
        return true;
    }

    public boolean canCheckSimForServerAddress() {
        return false;
    }

    /**
     * There is no Sonim XP5 branch as in the parent. The URL is never empty, so the inherited
     * isCheckForUpdatesAvailable returns true and Check4Update stays visible.
     */
    public String getDownloadUrl() {

        if(UtilFunation.isKioskVersion())
            return "http://download.vendor.example/android/Genesis/kiosk";
        return "http://download.vendor.example/android/Genesis";
    }

    @Override
    public boolean needToChangeIconsOnHome() {
        return false;
    }


    public boolean isSessionToRepeatAlways() {
        return false;
    }

    @Override
    public int secondsToWaitForNoNetwrork() {
        return 10;
    }
}
