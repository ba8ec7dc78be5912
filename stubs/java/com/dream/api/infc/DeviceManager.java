package com.dream.api.infc;

/** Stand-in for the radio SDK's DeviceManager interface (part of the vendor SDK that the checkout lacks). */
public interface DeviceManager {
    String getCurrentDevice();

    String getDeviceImei();

    String getDeviceSN();

    int getDeviceType();
}
