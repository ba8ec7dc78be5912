/*
 * Supplies the Partner PTT branding on top of GeneralAvailability, with fixed values for names,
 * the server address, the privacy link and PTT behaviour such as debounce, burst recording and
 * lite mode. getDownloadUrl is the only method that reads the device, choosing among three
 * download locations from the device model and the kiosk flag.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.UtilFunation;

public class Partner extends GeneralAvailability {
    @Override
    public String getAppName() {
        return "Partner PTT";
    }

    @Override
    public String getDefaultServerAddress() {
        return "il.voicecloud.example";
    }

    @Override
    public String getNotificationTitle() {
        return "PTT";
    }

    @Override
    public boolean needToChangeIconsOnHome() {
        return false;
    }

    @Override
    public boolean canCheckSimForServerAddress() {
        return false;
    }

    @Override
    public String getDownloadUrl() {
        // The Sonim XP5 check runs before the kiosk check, so a kiosk build on that device gets
        // the Sonim location. NexusTalk checks the two in the opposite order.
        if (DeviceModel.isSonimXp5Device()) {
            return "http://download.ptt-vendor.example/android/Partner/Sonim";
        } else if (UtilFunation.isKioskVersion()) {
            return "http://download.ptt-vendor.example/android/Partner/kiosk";
        } else {
            return "http://download.ptt-vendor.example/android/Partner";
        }
    }

    @Override
    public boolean overrideIconsFeature() {
        return true;
    }

    @Override
    public String getPrivacyPolicyLink() {
        return "https://www.client-five.example/general/conditions";
    }

    @Override
    public boolean automaticCheckForUpdateSetting() {
        return true;
    }

    @Override
    public String getAppTitle() {
        return "Partner PTT";
    }

    @Override
    public boolean isPTTLiteModeDisabled() {
        return true;
    }

    /**
     * The session is not repeated always, and the wait for no network is 10 seconds, the same
     * value TeamVOX uses.
     */
    @Override
    public boolean isSessionToRepeatAlways() {
        return false;
    }

    @Override
    public int secondsToWaitForNoNetwrork() {
        return 10;
    }

    /**
     * Burst recording is allowed and PTT debounce is required, which together shape how PTT
     * presses are handled for this brand.
     */
    @Override
    public boolean allowBurstRecording() {
        return true;
    }

    @Override
    public boolean isPTTDebounceRequired() {
        return true;
    }
}
