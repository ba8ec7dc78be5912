/*
 * Broadcast receiver for device shutdown that saves the current volume into the PTT_PREFS
 * preferences, sets a flag and asks JalsaNoMain to exit. Screenless LCD devices first get a
 * dedicated shutdown call. Any exception from that call is only logged, so the volume save still
 * runs.
 */
package com.JalsaNo.Main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.JalsaNo.Audio.Bluetooth;
import com.JalsaNo.Audio.theAudioManager;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

public class ShutDownReceiver extends BroadcastReceiver {

    /**
     * Loaded on the first broadcast and reused after that.
     */
    public SharedPreferences preferences = null;

    /**
     * True when the lowercased Build.MODEL contains one of the listed substrings, or when
     * DeviceModel reports an E880 device. For example, a model "TELO_TE390" lowercases to
     * "telo_te390" and matches.
     */
    public static boolean needToStoreBTVol() {

        String deviceName = Build.MODEL;

        return deviceName.toLowerCase().contains("telo_te580")
                || deviceName.toLowerCase().contains("te580_mt")
                || deviceName.toLowerCase().contains("telo_te580_ish")
                || deviceName.toLowerCase().contains("te390_mt")
                || deviceName.toLowerCase().contains("telo_te390")
                || DeviceModel.isE880Device()
                || deviceName.toLowerCase().contains("e980");
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            if (DeviceModel.isScreenLessWithLCDDevices()) {
                Log.d("PTT", "ShutDownReceiver for scrennless");
                JalsaNoMain.handleScreenLessShutdown();
            }
        } catch (Exception e) {
            Log.e("PTT", "onDestroy " + e);
        }

        MTService.iprs_ui_detail_log_message_cb("************ Device ShutDown ************");

        if (preferences == null)
            preferences = context.getSharedPreferences("PTT_PREFS", Activity.MODE_PRIVATE);

        // With Bluetooth available, the Bluetooth key is written. It holds the current volume on
        // models matched by needToStoreBTVol and 0 on all others. Otherwise the current volume
        // goes to the phone volume key.
        if (Bluetooth.getBT().isAvailable()) {

            int btVol = 0;

            if (needToStoreBTVol()) {
                btVol = theAudioManager.getAudioManager().GetVolume();
            }

            preferences.edit().putInt(
                    "PREFS_LOCAL_BLUTOOTH_VOLUME", btVol).apply();
        } else {

            preferences.edit().putInt(
                    "PREFS_LOCAL_PHONE_VOLUME",
                    theAudioManager.getAudioManager().GetVolume()).apply();
        }

        // Each edit is applied separately. apply updates the in-memory preferences at once and
        // writes to disk asynchronously, so the values are readable before the exit call even if
        // disk writes are still pending.
        preferences.edit().putBoolean("callBrandingArchiver", true).apply();

        Log.d("[PTT]","bluetooth onshutdown"+preferences.getInt("PREFS_LOCAL_BLUTOOTH_VOLUME", 0));
        JalsaNoMain.performExitStaticCall();
    }
}
