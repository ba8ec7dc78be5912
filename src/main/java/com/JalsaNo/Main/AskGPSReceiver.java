/*
 * On each broadcast, compares the current time with the stored gpsPermissionDisplayTime and, once
 * the gap reaches the threshold, clears GPS_DIALOG_SHOWN and starts JalsaNoMain with the GPS
 * action; the stored time is not updated here.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.JalsaNo.Util.Log;

public class AskGPSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences("PTT_PREFS", 0);
        long j = sharedPreferences.getLong("gpsPermissionDisplayTime", 0);
        Log.v("PTT", "AskGPSReceiver Hit, Current Time= " + currentTimeMillis + ", Stored Time = " + j);
        // With nothing stored, the default 0 makes the gap the full current epoch time, so the
        // dialog path runs.
        if (currentTimeMillis - j >= 2592000000L) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("GPS_DIALOG_SHOWN", false);
            edit.apply();
            Log.v("PTT", "AskGPSReceiver, To Show the GPS Dialog now");
            Intent intent2 = new Intent(context, JalsaNoMain.class);
            intent2.setAction("GPS");
            intent2.setFlags(268435456);
            context.startActivity(intent2);
            return;
        }
        Log.v("PTT", "AskGPSReceiver, Not to Show the GPS Dialog now");
    }
}
