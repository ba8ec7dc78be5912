/*
 * Holds a fixed set of app and device details in immutable fields; the instance is built through
 * createAppInfo and read back through getters.
 */
package com.JalsaNo.KeepAlive.Entity;

import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public class AppInfo {

    @NotNull private final String optcode;
    @NotNull private final String packageName;
    private final boolean isDebug;
    private final int pushService;
    @NotNull private final String osName;
    @NotNull private final String osVersion;
    @NotNull private final String deviceModel;


    public AppInfo(
            @NotNull String optcode,
            @NotNull String packageName,
            boolean isDebug,
            int pushService,
            @NotNull String osName,
            @NotNull String osVersion,
            @NotNull String deviceModel
    ) {
        this.optcode = optcode;
        this.packageName = packageName;
        this.isDebug = isDebug;
        this.pushService = pushService;
        this.osName = osName;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
    }

    /**
     * The app fields are constants, and only the OS and device fields come from Build. osVersion
     * is the SDK level as text, for example "33" on API 33, while deviceModel reads "maker model,
     * release", for example "Maker X1, 13".
     */
    public static AppInfo createAppInfo(@NotNull Context context) {
        return new AppInfo(
                "tikp", "com.JalsaNo.Main.hubbcat", true, 0,
                "Android", String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER + " " + Build.MODEL + ", " + Build.VERSION.RELEASE
        );
    }

    @NotNull
    public final String getOptcode() {
        return optcode;
    }

    @NotNull
    public final String getPackageName() {
        return packageName;
    }

    public final boolean isDebug() {
        return isDebug;
    }

    public final int getPushService() {
        return pushService;
    }

    @NotNull
    public final String getOsName() {
        return osName;
    }

    @NotNull
    public final String getOsVersion() {
        return osVersion;
    }

    @NotNull
    public final String getDeviceModel() {
        return deviceModel;
    }
}
