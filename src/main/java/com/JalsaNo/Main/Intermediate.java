package com.JalsaNo.Main;

/**
 * What SelfRegistration needs from the screen that runs it: polling the SMS inbox for the
 * provisioning code, and showing the sign-in dialog, retry and warning messages, and an
 * available update.
 */
public interface Intermediate {
    void stopPooling();

    void startPooling(String address);

    String readInboxSMS(String address);

    long getLatestSMSTime();

    String normalizePhoneNumber(String number);

    void showSignInDialog();

    void showRetryMessage();

    void showWarningMessage(int resId);

    void updateAvailable(boolean isUpdatePending, boolean isCheckingUpdate, String apkNamePrefix, String apkNameSuffix, String apkName);
}
