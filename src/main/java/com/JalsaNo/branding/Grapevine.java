/*
 * Rebrands the general defaults as Grapevine, using a fixed IP address as the default server and
 * turning off several inherited features. Its title comes from the inherited getAppTitle, which
 * returns this getAppName.
 */
package com.JalsaNo.branding;

public class Grapevine extends GeneralAvailability {

    @Override
    public String getAppName() {
        return "Grapevine";
    }

    public String getPrivacyPolicyLink() {
        return "";
    }

    public String getDefaultServerAddress() {
        return "203.0.113.20";
    }

    public boolean canCheckSimForServerAddress() {
        return false;
    }

    public String getNotificationTitle() {
        return "PTT";
    }

    /**
     * A null URL makes the inherited isCheckForUpdatesAvailable false, so isMenuShown hides
     * Check4Update.
     */
    public String getDownloadUrl() {
        return null;
    }

    @Override
    public boolean isCredentialReadFromInbox() {
        return false;
    }

    @Override
    public boolean canShowUsername() {
        return false;
    }

    @Override
    public boolean isSilentSoS() {
        return false;
    }

    @Override
    public boolean isCanOnScreenPTTButtonDisable() {
        return false;
    }

    public String getAboutData() {
        return "<b>Grapevine</b><i>PTT</i>";
    }
}
