package com.dream.api.infc;

/**
 * Setting function interface
 */
public interface SettingManager
{
    void sendWBCallStatus(int type, int callType, int session, int slot, String alias, String GroupName);
    void getRadioInformation(int type, GetRadioInfoListener getRadioInfoListener);
    /**
     * Returns the ESN as raw bytes, while TftsbTShortData keeps esn as a String.
     */
    byte[] getEsnNumber();
    int getSceneMode();

    boolean getNBNetworkEnable();

    /**
     * get alias of radio
     * @return String
     */
    String getRadioAlias();
}
