/*
 * Routes an APK file name to one install path: a vendor install broadcast for screenless or
 * airplane-capable models, other vendor broadcasts for two further model groups, the platform
 * installer when remote install permission is granted, or else a launch of JalsaNoMain carrying
 * the name. The branches are tried in that order, so a device matching several checks takes the
 * first. Two broadcast routes and runInstaller build the full Downloads/JalsaNo path.
 */
package com.JalsaNo.Main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MediaUtils;
import com.JalsaNo.permission.MTPermissionManager;

import java.io.File;

/**
 * Picks the install route for a downloaded APK based on device model and permissions. Files are
 * expected under Downloads/JalsaNo.
 */
public class ApkInstaller {
    /**
     * Key under which the fallback branch passes the file name to JalsaNoMain; whatever reads that
     * intent must use the same key.
     */
    public static final String EXTRA_APK_NAME = "apkName";

    /**
     * str is a file name inside Downloads/JalsaNo. A null, empty, or all-whitespace name
     * does nothing.
     */
    public static void installApk(Context context, String str) {
        if (str != null) {
            int length = str.length();
            int i = 0;
            // The loop only looks for a first non-whitespace code point; once found it routes once
            // and returns, so a name like " a.apk" is passed on with its leading space intact.
            while (i < length) {
                int codePointAt = str.codePointAt(i);
                if (!Character.isWhitespace(codePointAt)) {
                    if (DeviceModel.isScreenLessWithLCDDevices() || AirplaneMode.isWithAirplaneAndInstaller()) {
                        sendBroadcastToScreenLessDevice(context, str);
                    } else if (DeviceModel.isCyrusDevice()) {
                        sendBroadToCyrusDevices(context, str);
                    } else if (DeviceModel.isInricoIRC380andS380()) {
                        sendBroadcastToInricoDevice(context, str);
                    } else if (MTPermissionManager.INSTANCE.checkRemoteAppInstallPermission()) {
                        runInstaller(context, str);
                    } else {
                        // Fallback when remote install permission is missing: JalsaNoMain gets its
                        // own action plus the name under EXTRA_APK_NAME, and both must match what
                        // that activity reads.
                        Intent intent = new Intent(context, JalsaNoMain.class);
                        intent.setFlags(268566528);
                        intent.setAction("jalsano.action.apk_install_permission");
                        intent.putExtra(EXTRA_APK_NAME, str);
                        context.startActivity(intent);
                    }
                    return;
                }
                i += Character.charCount(codePointAt);
            }
        }
    }

    private static void runInstaller(Context context, String str) {
        try {
            // Any failure here, including a null JalsaNoMain.sharedPreferences or no activity for
            // the intent, is caught and logged, so callers get no signal that the install did not
            // start.
            String str2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "JalsaNo/" + str;
            File file = new File(str2);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uriFromFile = MediaUtils.getUriFromFile(file);
            intent.setFlags(268435457);
            intent.setDataAndType(uriFromFile, "application/vnd.android.package-archive");
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            // Grants URI access to every activity that resolves the view intent, so whichever
            // installer handles it can read the file.
            for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 65536)) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uriFromFile, 3);
            }
            // Written before startActivity, so the flag is stored even if the launch then throws.
            JalsaNoMain.sharedPreferences.edit().putBoolean("isAppReInit", true).apply();
            context.startActivity(intent);
            Log.v("PTT", "update version runInstaller() finished");
        } catch (Exception e) {
            Log.e("PTT", "update version runInstaller() with exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static void sendBroadToCyrusDevices(Context context, String str) {
        Intent intent = new Intent("com.tripod.settings.action.SLIENT_INSTALL_APK");
        intent.putExtra("path", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "JalsaNo/" + str);
        // The packagename extra also gets the file name, not an installed package name.
        intent.putExtra("packagename", str);
        context.sendBroadcast(intent);
    }

    private static void sendBroadcastToInricoDevice(Context context, String str) {
        Log.v("PTT", "sendBroadcastToInricoDevice: ");
        Intent intent = new Intent("unipro.install.pack");
        // Only this route passes the bare file name instead of the Downloads/JalsaNo path, and
        // package_name is this app's own package, not the APK's.
        intent.putExtra("package_path", str);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("silent_install", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(16777216);
        }
        context.sendBroadcast(intent);
    }

    @SuppressLint({"WrongConstant"})
    private static void sendBroadcastToScreenLessDevice(Context context, String str) {
        try {
            Log.d("PTT", "sendBroadcastToScreenLessDevice()");
            Intent intent = new Intent("com.rich.action_INSTALLER_APK_INTERFACE_SET");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.addFlags(16777216);
            }
            // Uses the same Downloads/JalsaNo layout as runInstaller; exceptions while building or
            // sending are logged, not rethrown.
            intent.putExtra("com.rich.extra_INSTALLER_INTERFACE_SET_STATE", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "JalsaNo/" + str);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.v("PTT", "sendBroadcastToScreenLessDevice apk error!");
            e.printStackTrace();
        }
    }
}
