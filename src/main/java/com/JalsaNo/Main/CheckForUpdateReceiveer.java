/*
 * Runs when the update-check alarm fires, and only if auto-update is on. If the network is
 * reachable, it stores the current time as "updateTime" in PTT_PREFS. It then asks the live main
 * activity to check for updates, or launches that activity with the "CheckForUpdate" action when
 * none exists.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.JalsaNo.Net.ConnectivityReceiver;

public class CheckForUpdateReceiveer extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {

        if(!JalsaNoMain.isAutoUpdateEnabled) {
            return;
        }

        // With no network, the check is flagged as missed for the connectivity receiver and
        // auto-update is stopped, so no time is recorded.
        if(JalsaNoMain.getInstance() != null && !JalsaNoMain.getInstance().isNetworkAvailable()) {
            ConnectivityReceiver.isCheckForUpdateMissed = true;
            JalsaNoMain.getInstance().stopAutoUpdate();
            return;
        }

        long updateTime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences("PTT_PREFS", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("updateTime", updateTime);
        edit.apply();

        if(JalsaNoMain.getInstance() != null) {
            JalsaNoMain.getInstance().checkUpdateOnAlarmExpired();
        }
        else {
            Intent launchIntent = new Intent(context, JalsaNoMain.class);
            launchIntent.setAction("CheckForUpdate");
            // NEW_TASK is needed because a receiver context, not an activity, starts this launch.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

}
