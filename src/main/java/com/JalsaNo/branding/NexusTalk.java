/*
 * Supplies the NexusTalk branding by overriding a few GeneralAvailability hooks with constants.
 * The exception is getDownloadUrl, which picks a location from the build type and the device
 * model.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.UtilFunation;

public class NexusTalk extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "NexusTalk";
    }

    @Override
    public String getDefaultServerAddress() {
        return "ptt.client-three.example";
    }

    @Override
    public String getNotificationTitle() {
        return "PTT";
    }

    @Override
    public boolean needToChangeIconsOnHome() {
        return true;
    }

    @Override
    public String getPrivacyPolicyLink() {
        return "";
    }

    @Override
    public boolean canCheckSimForServerAddress() {
        return false;
    }

    @Override
    public String getDownloadUrl() {
        // The kiosk check runs before the Sonim XP5 check, so a kiosk build on that device still
        // gets the kiosk location.
        if (UtilFunation.isKioskVersion())
            return "http://download.ptt-vendor.example/android/NexusTalk//kiosk";
        else if (DeviceModel.isSonimXp5Device())
            return "http://download.ptt-vendor.example/android/NexusTalk//Sonim";
        else
            return "http://download.ptt-vendor.example/android/NexusTalk/";
    }
}
