package com.JalsaNo.Main;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.JalsaNo.Main.hubbcat";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "hubbcat";
    public static final boolean LW = true;
    public static final String SERVER_IP = "";
    public static final boolean USE_BRANDING = true;
    public static final boolean USE_IMSI = true;
    public static final boolean USE_KIOSK = false;
    public static final boolean USE_PLAY_STORE = false;
    public static final int VERSION_CODE = 1226;
    public static final String VERSION_NAME = "2.13.1226";
}
