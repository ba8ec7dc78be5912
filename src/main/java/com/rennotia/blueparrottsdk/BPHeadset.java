package com.rennotia.blueparrottsdk;

import java.util.Map;

/**
 * The headset as the SDK hands it to an app through BPSdk.getBPHeadset (part of the headset SDK
 * that the checkout lacks, written from BPHeadsetImpl, its one implementation).
 */
public interface BPHeadset {
    void connect();

    void setAppMode(String appKey, String appName, String packagename);

    boolean connected();

    void disableSDKMode();

    void enableSDKMode();

    void connect(int connectMethod);

    String getAppKey();

    String getAppName();

    int getBondable();

    String getConfigValue(Integer id);

    Map<Integer, String> getConfigValues();

    int getConnectedMethod();

    int getConnectedState();

    String getFirmwareVersion();

    String getFriendlyName();

    String getMacAddress();

    int getMode();

    String getModel();

    int getProximityState();

    String getSpeedDialNumber();

    void removeListener(IBPHeadsetListener listener);

    boolean sdkModeEnabled();

    void setBondableOverBREDR(boolean value);

    void setConfigValue(Integer id, String value);

    void setCustomMode(int mode);

    void setMuteMode();

    void setSpeedDialMode(String number);

    boolean valuesRead();

    void disconnect();

    void addListener(IBPHeadsetListener listener);

    boolean enterpriseValuesRead();
}
