/*
 * Reacts to install-finished broadcasts after the app updates itself: on a success signal it
 * relaunches JalsaNoMain and deletes the downloaded APK. It handles three sources, each with its
 * own success test: a vendor installer-result action, the platform package-replaced actions, and a
 * silent-install-result action. onReceive sets the success field, and both helpers read it.
 * deleteFile acts only while success is true, and startPTTAPP resets it to false, so the call
 * order decides whether the file is removed.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Manager.FileLogManager;
import com.JalsaNo.SelfRegister.SelfRegistration;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

public class InstallResultBroadcast extends BroadcastReceiver {

    private boolean success;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        Log.v("PTT", "InstallResultBroadcast " + intent.getAction());
        if ("com.rich.action_INSTALLER_APK_RESULT_INTERFACE_SET".equals(intent.getAction())) {
            // Only screenless LCD devices, or ones AirplaneMode.isWithAirplaneAndInstaller()
            // accepts, act on this action; other devices ignore it.
            if (DeviceModel.isScreenLessWithLCDDevices() || (AirplaneMode.isWithAirplaneAndInstaller())) {

                // A missing state extra reads as -1; only the value 1 counts as success.
                int extra = intent.getIntExtra("com.rich.extra_INSTALLE_RRESULT_INTERFACE_SET_STATE", -1);
                Log.v("PTT", "InstallResultBroadcast " + intent.getAction() + " result " + extra);
                if (extra == 1) {
                    success = true;
                    startPTTAPP(context);
                    deleteFile(context);
                } else {
                    success = false;
                }
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction()) && intent.getData().getSchemeSpecificPart().equals(context.getPackageName())
                || Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            // && binds tighter than ||, so PACKAGE_REPLACED counts only when the data URI names
            // this app's package, while MY_PACKAGE_REPLACED counts on its own.
            success = true;
            Log.d("PTT", "InstallResultBroadcast PACKAGE_REPLACED " + intent.getData());
            deleteFile(context);
            startPTTAPP(context);

        } else if (intent.getAction().equals("com.tripod.settings.action.SLIENT_INSTALL_RESULT")) {

            if (AirplaneMode.isCyrusHasFW(context)) {
                String result = intent.getStringExtra("result");
                Log.d("PTT", "InstallResultBroadcast result " + result);
                // The string extra "result" must equal "success"; a missing extra is treated as
                // failure.
                if (result != null && result.equals("success")) {
                    success = true;
                    deleteFile(context);
                    startPTTAPP(context);

                } else {
                    success = false;
                }
            }


        }
    }


    /**
     * Removes the downloaded APK from the app's external Downloads directory, using the name from
     * SelfRegistration.getAPKNameFromService(); it does nothing when success is false or the name
     * is empty.
     */
    private void deleteFile(Context context) {

        if (success) {
            String apkNameFromService = SelfRegistration.getAPKNameFromService();
            if (!TextUtils.isEmpty(apkNameFromService)) {
                FileLogManager fileLogManager = FileLogManager.getInstance();
                if (fileLogManager != null)
                    FileLogManager.init().delete(JalsaNoApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + apkNameFromService);
                Log.d("PTT", "delete this file successfully");
            }
        }
    }

    private void startPTTAPP(Context context) {
        try {
            if (success) {
                Log.d("PTT", "startPTTAPP()");
            }
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, JalsaNoMain.class);
            context.startActivity(intent);
            MTService.isMainTabsUIAlive = true;
            MTService.isMainTabsUIShown = true;
            success = false;
        } catch (RuntimeException e) {
            Log.d("PTT", e.getMessage());
            e.getMessage();
            success = false;
        }
    }
}
