package com.dream.api.utils;

import android.util.Log;

import com.dream.api.bean.SDKLogConfig;

/** Stand-in for the radio SDK's logger (part of the vendor SDK that the checkout lacks). */
public final class LogUtil {
    private static final String TAG = "DreamSDK";
    private static volatile SDKLogConfig config = new SDKLogConfig();

    private LogUtil() {
    }

    public static void save(SDKLogConfig sdkLogConfig) {
        if (sdkLogConfig != null) config = sdkLogConfig;
    }

    public static void d(String msg) {
        if (config.debug) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void printException(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
