package com.dream.api.utils;

import android.os.Build;

import java.util.Arrays;

/**
 * Stand-in for the radio SDK's device properties (part of the vendor SDK that the checkout lacks):
 * the device model (one of com.dream.api.constant.Device on the vendor's radios) and serial.
 */
public final class PropUtil {
    private PropUtil() {
    }

    public static String getDeviceMode() {
        return Build.MODEL == null ? "" : Build.MODEL.trim().toUpperCase();
    }

    public static boolean isSupport(String... modes) {
        return Arrays.asList(modes).contains(getDeviceMode());
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceSN() {
        return Build.SERIAL;
    }
}
