/*
 * Kcell branding that overrides only the names, privacy link, about text, group IM slider and
 * download URL. Every other behaviour comes from GeneralAvailability.
 */
package com.JalsaNo.branding;

public class Kcell extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "Kcell PTT";
    }

    @Override
    public String getNotificationTitle() {
        return "PTT";
    }

    @Override
    public String getPrivacyPolicyLink() {
        return "";
    }

    @Override
    public boolean isGroupImSliderEnbaled() {
        return true;
    }

    @Override
    public String getAboutData() {
        return "Kcell PTT";
    }

    @Override
    public String getDownloadUrl() {
        // Returns null instead of a URL, so any caller must cope with this brand having no
        // download link.
        return null;
    }

}
