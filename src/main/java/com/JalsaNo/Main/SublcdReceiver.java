/*
 * Handles PTT hardware-key and start broadcasts on screenless devices with an LCD. It ignores
 * everything when the action is null or the device is of another type. Key down marks the main UI
 * alive and shown and calls onPTT on the running JalsaNoMain if one exists. Key up goes to
 * MTPTTSOSReceiver, and the start action opens JalsaNoMain.
 */
package com.JalsaNo.Main;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

public class SublcdReceiver extends BroadcastReceiver {
    @Override
    @TargetApi(11)
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null && (DeviceModel.isScreenLessWithLCDDevices())) {
            Log.d("PTT", intent.getAction());
            switch (intent.getAction()) {
                case "android.intent.action.PTT.down":
                    Log.d("PTT", intent.getAction() + " ptt press");
                    MTService.isMainTabsUIAlive = true;
                    MTService.isMainTabsUIShown = true;
                    // mIn is cleared before onPTT runs, so onPTT sees it as false.
                    JalsaNoMain.mIn = false;

                    if (JalsaNoMain.getInstance() != null) {
                        JalsaNoMain.getInstance().onPTT();
                    }
                    break;
                case "android.intent.action.PTT.up":
                    Log.d("PTT", intent.getAction() + " ptt release");
                    MTPTTSOSReceiver.onPTTHardKeyRelease(context, intent);
                    break;
                case "com.android.action.START_PTT":
                    Log.d("PTT", "START_PTT");
                    try {
                        // The received intent is reused and retargeted at JalsaNoMain. setFlags
                        // replaces its flags with FLAG_ACTIVITY_NEW_TASK, which Android requires
                        // when a non-Activity context such as a receiver starts an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, JalsaNoMain.class);
                        context.startActivity(intent);
                        // The UI flags are set only after startActivity returns. If it throws,
                        // they stay unchanged and the error message is logged.
                        MTService.isMainTabsUIAlive = true;
                        MTService.isMainTabsUIShown = true;

                    } catch (RuntimeException e) {
                        Log.d("PTT", e.getMessage());
                        e.getMessage();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
