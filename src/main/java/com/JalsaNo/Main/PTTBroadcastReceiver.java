/*
 * Passes the "com.android.ptt.down" and "com.android.ptt.up" broadcasts to a new MTPTTSOSReceiver
 * as hard key press and release. It does this only when no sign-in progress is shown, no GSM call
 * is in progress and checkAllAudioDisable returns false. Other actions are ignored.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTUtil;

public class PTTBroadcastReceiver extends BroadcastReceiver {

    public boolean isGroup = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Log.d("PTT", "PTTBroadcastReceiver " + intent.getAction());
        if (!JalsaNoMain.isSignInProgressVisible && !MTUtil.isGSmCallInProgress(context)) {
            if (JalsaNoMain.checkAllAudioDisable()) return;
            MTPTTSOSReceiver mPTTSOSReceiver;
            // The shared "PTT_PREFS" preferences may not be loaded yet if the app UI has not run,
            // so they are loaded here before any handler reads them.
            if (JalsaNoMain.sharedPreferences == null)
                JalsaNoMain.sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
            isGroup = JalsaNoMain.mCurrentSessionType == 2;
            mPTTSOSReceiver = new MTPTTSOSReceiver();
            switch (intent.getAction()) {
                case "com.android.ptt.down":
                    mPTTSOSReceiver.onPTTHardKeyPress(context);
                    break;
                case "com.android.ptt.up":
                    mPTTSOSReceiver.onPTTHardKeyRelease(context, intent);
                    break;
                default:
                    break;
            }
        }
    }
}
