/*
 * Turns media and headset button broadcasts into PTT actions. Some device models, an app exited by
 * the user and the all-audio-disabled state are ignored outright. On one model matched by name
 * after core sign-in, a play/pause press starts PTT and its release ends it. On other devices a
 * key down brings JalsaNoMain to the front, and a key up is only logged.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

public class HardButtonReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        if (DeviceModel.isSonimDevice()) {
            return;
        }

        Log.d("PTT", "HardButtonReceiver " + intent.getAction());
        SharedPreferences sharedPreferences = JalsaNoMain.sharedPreferences;
        if (sharedPreferences != null) {
            if (sharedPreferences.getBoolean("isAppExit", false)) {
                Log.d("PTT", "HardButtonReceiver return App bcz Exit by user!!");
                return;
            }
        }

        // ignore keys while all audio is disabled
        if (JalsaNoMain.checkAllAudioDisable()) {
            return;
        }
        MTPTTSOSReceiver modeSettingObj = new MTPTTSOSReceiver();

        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        Log.v("PTT", "Headset press received mp 0");
        if (keyEvent == null) {
            Log.v("PTT", "Headset press key numm " + intent.toString());
            return;
        }
        Log.v("PTT", "Headset press received " + keyEvent.getAction() + " " + keyEvent.getKeyCode());

        final boolean isCpDevice = Build.MODEL.toLowerCase().contains("cp250");
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && isCpDevice && MTService.isCoreSigninSuccess) {
            KeyEvent event2 = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Log.d("PTT", "HardButtonReceiver " + intent.getAction() + " event " + event2.getAction() + " mIn " + JalsaNoMain.mIn);
            // Action 0 is ACTION_DOWN. Downs within 400 ms of the last accepted down are dropped,
            // and only key code 85, KEYCODE_MEDIA_PLAY_PAUSE, is acted on.
            if (event2.getAction() == 0 && event2.getEventTime()-JalsaNoMain.startEventTime>400) {
                if (event2.getKeyCode() == 85) {
                    JalsaNoMain.startEventTime = event2.getEventTime();

                    // mFlagSkipCounter skips the second press of a cycle. The first press moves it
                    // from 0 to 1 and presses PTT. The second moves it from 1 to 2 and returns.
                    // Later presses leave it at 2 and press PTT, and a release resets it to 0.
                    if (JalsaNoMain.mFlagSkipCounter == 0) {
                        JalsaNoMain.mFlagSkipCounter++;
                    } else if (JalsaNoMain.mFlagSkipCounter == 1) {
                        JalsaNoMain.mFlagSkipCounter++;
                        return;
                    }
                    modeSettingObj.onPTTHardKeyPress(context);
                }
            } else if (event2.getAction() == 1) {
                if (JalsaNoMain.mIn) {
                    if (JalsaNoMain.getInstance() == null) {
                        return;
                    }
                   if( event2.getKeyCode() == 85) {
                       JalsaNoMain.getInstance().onPTTRelease();
                       JalsaNoMain.startEventTime = 0L;
                       JalsaNoMain.mFlagSkipCounter = 0;
                   }

                }
            }
            return;
        }

        if (keyEvent.getAction() == 128) {
            Log.v("PTT", "Long Key Pressed");
        }
        if (keyEvent.getAction() == 0) {
            // The press time is recorded before the focus check, so it is updated even when the
            // activity already has focus and nothing is launched.
            JalsaNoMain.mPTTPressedfromHeadset = SystemClock.uptimeMillis();
            if (JalsaNoMain.bHaveFocus) {
                return;
            }
            // headsetKeyEventTime is refreshed only when it is already non-zero; a zero value
            // stays zero.
            if (JalsaNoMain.headsetKeyEventTime != 0) {
                JalsaNoMain.headsetKeyEventTime = SystemClock.elapsedRealtime();

            }
            Intent target = new Intent();
            target.setClass(context, JalsaNoMain.class);
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(target);

        }
        if (keyEvent.getAction() == 1) {
            Log.v("PTT", "Headset release received " + keyEvent.getAction() + " " + keyEvent.getKeyCode());
            int keyCode = keyEvent.getKeyCode();

            // Release handling only logs which media key was let go.
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    Log.d("PTT", "Next Pressed");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    Log.d("PTT", "Previous pressed");
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    Log.d("PTT", "Head Set Hook pressed");
                    if (JalsaNoMain.BLE_DEVICE_CONNECTED) {
                    }
                    break;

            }

        }
    }

}
