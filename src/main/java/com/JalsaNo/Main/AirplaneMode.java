/*
 * Broadcasts vendor intents that switch airplane mode and mobile data, and answers the model and
 * firmware questions used to pick those paths. Model checks lower-case Build.MODEL and look for
 * substrings. Firmware checks read a custom build property through reflection, or a string
 * resource of the dialer package. The four private change methods broadcast through
 * JalsaNoMain.getInstance(), while the static password helpers and the Context-taking toggles use
 * the Context they are given.
 */
package com.JalsaNo.Main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

/**
 * Sends vendor broadcasts that switch airplane mode, mobile data, and related settings on specific
 * device models. Most methods use the global JalsaNoMain instance, so that activity must
 * exist before they are called.
 */
public class AirplaneMode {
    private final int AIRPLANE_MODE_OFF = 0;
    private final int AIRPLANE_MODE_ON = 1;
    private final boolean DATA_MODE_OFF = false;
    private final boolean DATA_MODE_ON = true;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null and
     * isDataConnected always returns false.
     */
    private Context mContext = null;

    public AirplaneMode() {
    }

    public AirplaneMode(Context context) {
        this.mContext = context;
    }

    @SuppressLint("WrongConstant")
    private void changeAirplaneModeTello(int i) {
        Log.d("PTT", "change airplaneMode " + i);
        Intent intent = new Intent("com.rich.action_AIR_MODE_INTERFACE_SET");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(16777216);
        }
        intent.putExtra("com.rich.extra_AIR_MODE_INTERFACE_SET", i);
        JalsaNoMain.getInstance().sendBroadcast(intent);
    }

    @SuppressLint("WrongConstant")
    private void changeDataForEtera(int i) {
        Log.d("PTT", "change Data mode " + i);
        Intent intent = new Intent();
        intent.setAction("com.rich.action_MOBILE_DATA_INTERFACE_SET");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(16777216);
        }
        intent.putExtra("com.rich.extra_MOBILE_DATA_INTERFACE_SET", i);
        JalsaNoMain.getInstance().sendBroadcast(intent);
    }

    @SuppressLint("WrongConstant")
    private void changeDataForInrico(boolean z) {
        Log.d("PTT", "changeDataForInrico change Data mode " + z);
        Intent intent = new Intent();
        intent.setAction("com.action.cellular.network");
        boolean z2 = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(16777216);
        }
        if (!z) {
            z2 = true;
        }
        intent.putExtra("enable", z2);
        JalsaNoMain.getInstance().sendBroadcast(intent);
    }

    @SuppressLint("WrongConstant")
    private void changeDataTello(boolean z) {
        Log.d("PTT", "change Data mode " + z);
        Intent intent = new Intent("com.rich.action_MOBLIE_DATA_INTERFACE_SET");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(16777216);
        }
        intent.putExtra("com.rich.extra_MOBLIE_DATA_INTERFACE_SET", z);
        JalsaNoMain.getInstance().sendBroadcast(intent);
    }

    /**
     * Broadcasts only when the lower-cased model contains the checked substring; on any other
     * model it does nothing.
     */
    public static void clearPasswordFromSettingForEtera980(Context context) {
        if (Build.MODEL.toLowerCase().contains("e980")) {
            Log.d("PTT", "AirplaneMode clearPasswordFromSettingForEtera980");
            context.sendBroadcast(new Intent("com.android.action_MT_PASSWORD_CLEAR"));
        }
    }

    /**
     * Calls the hidden SystemProperties.get(key, default) by reflection with an empty default; any
     * Throwable, such as the class or method being absent, is printed and the empty string is
     * returned instead of an exception.
     */
    public static String getCustomBuildVersion() {
        String str = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            str = (String) cls.getDeclaredMethod("get", String.class, String.class).invoke(null, "ro.custom.build.version", "");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * True only on a device DeviceModel reports as this type whose dialer package has a
     * version_info string containing the marker; a missing package, a missing resource (identifier
     * 0) or any other device gives false.
     */
    public static boolean isCyrusHasFW(Context context) {
        if (!DeviceModel.isCyrusDevice()) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        Resources resources = null;
        try {
            resources = packageManager.getResourcesForApplication("com.android.dialer");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (resources == null) {
            return false;
        }
        int identifier = resources.getIdentifier("version_info", "string", "com.android.dialer");
        if (identifier == 0) {
            Log.d("PTT", "FW of this device isn't supported ");
            return false;
        }
        return resources.getString(identifier).toLowerCase().contains("cm17_mt");
    }

    private static boolean isTeloHasFW() {
        String customBuildVersion = getCustomBuildVersion();
        if (!customBuildVersion.toLowerCase().contains("te580_telo_v")) {
            return false;
        }
        if (customBuildVersion.toLowerCase().contains("te580_telo_v9")) {
            return false;
        }
        // Takes the text after the prefix up to the next "_mt" and parses it: "5" or "12" gives
        // true, "4" gives false, and non-numeric text makes parseInt throw NumberFormatException,
        // which is not caught here.
        if (Integer.parseInt(customBuildVersion.toLowerCase().split("te580_telo_v")[1].split("_mt")[0]) >= 5) {
            return true;
        }
        return false;
    }

    private static boolean isTeloLCDHasFW() {
        return getCustomBuildVersion().toLowerCase().contains("telo_te390_mt5");
    }

    /**
     * Short-circuit OR, so the reflection inside isTeloHasFW runs only when the first model test
     * fails; ApkInstaller uses this result to pick its broadcast install route.
     */
    public static boolean isWithAirplaneAndInstaller() {
        String str = Build.MODEL;
        return str.toLowerCase().contains("te580_b28_mt") || isTeloHasFW() || str.toLowerCase().contains("telo_te580p") || isTeloLCDHasFW() || str.toLowerCase().contains("tvx887+") || DeviceModel.isE880Device() || str.toLowerCase().contains("e980") || str.toLowerCase().contains("tvx80m") || str.toLowerCase().contains("m5_mt") || DeviceModel.is780EteraDevice();
    }

    public static boolean isWithAirplaneForSonimDevices() {
        String str = Build.MODEL;
        return str.toLowerCase().contains("xp58") || str.toLowerCase().contains("xp8000");
    }

    /**
     * Unlike the clear method, this logs on every call but sends the fixed password extra only on
     * the matching model.
     */
    public static void resetPasswordFromSettingForEtera980(Context context) {
        Log.d("PTT", "AirplaneMode resetPasswordFromSettingForEtera980");
        if (Build.MODEL.toLowerCase().contains("e980")) {
            Intent intent = new Intent("com.android.action_MT_PASSWORD_SET");
            intent.putExtra("com.android.extra_MT_PASSWORD", "5555");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Static forwarder to the private changeAirplaneModeTello; the delayed Runnable in
     * toggleAirplaneMode calls through it.
     */
    public static void setAirplaneMode(AirplaneMode airplaneMode, int i) {
        airplaneMode.changeAirplaneModeTello(i);
    }

    /**
     * Reads Settings.Global airplane_mode_on with 0 as default, so any nonzero value counts as on
     * and an absent setting as off.
     */
    public boolean IsAirModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
    }

    /**
     * Shares its action with toggleDataModeCyrus; only the demand extra tells the receiver which
     * setting to switch.
     */
    public void toggleAirplaneForCyrus(Context context) {
        Intent intent = new Intent("tripod.intent.action.ISRAEL_CONNECTIVITY");
        intent.putExtra("demand", "airplanemode");
        context.sendBroadcast(intent);
    }

    /**
     * Sends 0 when the setting reads off and 1 when on, then one second later re-reads it and
     * sends 0 if it reads on or 1 if off. new Handler() binds to the calling thread's Looper, so
     * this must be called on a thread that has one.
     */
    public final void toggleAirplaneMode() {
        if (!IsAirModeOn(JalsaNoApplication.getInstance())) {
            changeAirplaneModeTello(0);
        } else {
            changeAirplaneModeTello(1);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AirplaneMode airplaneMode = AirplaneMode.this;
                try {
                    if (airplaneMode.IsAirModeOn(JalsaNoApplication.getInstance())) {
                        Log.d("PTT", "close AirplaneMode");
                        AirplaneMode.setAirplaneMode(airplaneMode, 0);
                        return;
                    }
                    AirplaneMode.setAirplaneMode(airplaneMode, 1);
                    Log.d("PTT", "open AirplaneMode");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Log.e("PTT", "JalsaNoMain " + e.getMessage());
                }
            }
        }, 1000);
    }

    public void toggleDataModeCyrus(Context context) {
        Intent intent = new Intent("tripod.intent.action.ISRAEL_CONNECTIVITY");
        intent.putExtra("demand", "data");
        context.sendBroadcast(intent);
    }

    /**
     * True only when mContext is set and getDataState reports 2; the state is read twice, once for
     * the log and once for the test.
     */
    public final boolean isDataConnected() {
        Context context = this.mContext;
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Log.d("PTT", "data is  " + telephonyManager.getDataState());
            if (telephonyManager.getDataState() == 2) {
                return true;
            }
        }
        return false;
    }

    public final void openDataMode() {
        Log.d("PTT", "open Data Mode");
        changeDataForEtera(1);
    }

    public final void openDataModeForInrico() {
        Log.d("PTT", "toggleDataForInrico open Data Mode");
        changeDataForInrico(false);
    }

    public final void openDataModeForTello() {
        Log.d("PTT", "open Data Mode");
        changeDataTello(true);
    }
}
