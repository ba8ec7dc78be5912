/*
 * Turns hardware push-to-talk and end-key broadcasts into app actions. It drops events while
 * sign-in is shown, while MTUtil.isGSmCallInProgress is true, or while all audio is disabled. It
 * also drops them when the screen is locked with wake off in session type 0. Key-down only hides
 * the status bar. Key-up or the button broadcast brings the app forward or hands press and release
 * to JalsaNoMain, and on a closed flip keypad device also to MTPTTSOSReceiver. End-key broadcasts
 * end the call. It reads and writes static state on JalsaNoMain, such as keyPressTime and
 * sharedPreferences.
 */
package com.JalsaNo.Main;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTUtil;

public class MTSonimPTTReceiver extends BroadcastReceiver
{
    @Override
	public void onReceive(Context context, Intent intent)
	{
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        // True while the lock screen is up; it feeds the wake check below.
        boolean lockState = keyguardManager.inKeyguardRestrictedInputMode();
        if (JalsaNoMain.isSignInProgressVisible|| MTUtil.isGSmCallInProgress(context) || JalsaNoMain.checkAllAudioDisable()) {
            return;
        }
        // Loaded here in case the receiver runs before JalsaNoMain has set the shared preferences,
        // so the read below does not hit null. Mode 0 is MODE_PRIVATE.
        if(JalsaNoMain.sharedPreferences == null){
            JalsaNoMain.sharedPreferences = context.getSharedPreferences("PTT_PREFS", 0);
        }
        boolean enableWake = JalsaNoMain.sharedPreferences.getBoolean("wake_on", false);
        // With wake_on off, a locked screen in session type 0 ignores the key entirely; any other
        // session type still passes.
        if(!enableWake && lockState && JalsaNoMain.mCurrentSessionType==0) {
            return;
        }
        Log.d("PTT", "MTSonimPTTReceiver "+(intent.getAction() != null? intent.getAction():null));


        // Only ringing versus idle is kept. A ringing call blocks the key-up and end-key branches
        // below, but not the key-down branch.
        int callerState= MTUtil.isGSmCallRinging(context) ? TelephonyManager.CALL_STATE_RINGING : TelephonyManager.CALL_STATE_IDLE;


        if ("com.sonim.intent.action.PTT_KEY_DOWN".equals(intent.getAction()))
        {
            Log.i("PTT","com.sonim.intent.action.PTT_KEY_DOWN--------");
            MTService.hideStatusBar();
            if (JalsaNoMain.BLE_DEVICE_CONNECTED) {
            }

        }

        else if(callerState!=TelephonyManager.CALL_STATE_RINGING&&("com.sonim.intent.action.PTT_KEY_UP".equals(intent.getAction())
                || "com.galmerio.android.intent.action.PTT_BUTTON".equals(intent.getAction())))
        {
            Log.i("PTT","com.sonim.intent.action.PTT_KEY_UP--------");
            // On a locked device, the button broadcast carries a KeyEvent. A press only records
            // its time, and a quick release is discarded, so only a release after a long enough
            // hold continues.
            if("com.galmerio.android.intent.action.PTT_BUTTON".equals(intent.getAction())) {
                if(JalsaNoMain.isDeviceLock()) {
                    KeyEvent keyEvent = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                    if (keyEvent == null) {
                        Log.v("PTT","com.galmerio.android.intent.action.PTT_BUTTON null : "+ intent.toString());
                        return;
                    } else if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                        JalsaNoMain.keyPressTime = System.currentTimeMillis();
                        return;
                    } else if(keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        // ignore releases that follow the press too quickly
                        if (System.currentTimeMillis() - JalsaNoMain.keyPressTime < 800) {
                            // A press at 1000 ms and a release at 1500 ms give 500 < 800, so the
                            // release is dropped. A release at 2000 ms gives 1000 and continues.
                            // With keyPressTime at 0, the difference is the whole clock value, so
                            // the release passes.
                            JalsaNoMain.keyPressTime = 0;
                            return;
                        }
                        JalsaNoMain.keyPressTime = 0;
                    }
                }
            }
            MTService.hideStatusBar();
            final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean screenIsOn = pm.isScreenOn();

            // The app is only raised or fed the key when the screen is off or JalsaNoMain lacks
            // focus; otherwise this block is skipped.
            if (screenIsOn == false|| JalsaNoMain.bHaveFocus == false)
            {
                // In session type 2 with bringAppToForegroundButton off, presses and releases go
                // straight to onPTT and onPTTRelease without raising the app. That preference
                // defaults to true.
                if((JalsaNoMain.mCurrentSessionType == 2 && !JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true))){
                    if("com.galmerio.android.intent.action.PTT_BUTTON".equals(intent.getAction())){
                        KeyEvent keyEvent = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                        if (keyEvent == null) {
                            return;
                        }
                        if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                            JalsaNoMain.getInstance().onPTT();
                        }else if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                            JalsaNoMain.getInstance().onPTTRelease();
                        }
                    }
                }else if("com.galmerio.android.intent.action.PTT_BUTTON".equals(intent.getAction()) && MTService.theInst == null) {
                    // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
                    // to start JalsaNoMain from here. This path runs only when MTService.theInst
                    // is null.
                    Intent startActivityIntent = new Intent();
                    startActivityIntent.setClass(context, JalsaNoMain.class);
                    startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(startActivityIntent);
                }else
                {
                    MTService.startActivity();
                }

            }
            // On a flip keypad device with the lid closed, press and release also go to
            // MTPTTSOSReceiver. Its static isGroup is first set from whether the session type is
            // 2.
            if (JalsaNoMain.IsFlipNonTouchKeypadDevice() && JalsaNoMain.IsFlipClosed()) {
                if ("com.galmerio.android.intent.action.PTT_BUTTON".equals(intent.getAction())) {
                    KeyEvent keyEvent = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                    if (keyEvent == null) {
                        return;
                    }
                    new MTPTTSOSReceiver();
                    MTPTTSOSReceiver.isGroup = JalsaNoMain.mCurrentSessionType == 2 ? true : false;
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        MTPTTSOSReceiver.onPTTHardKeyPress(context);
                    } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        MTPTTSOSReceiver.onPTTHardKeyRelease(context, intent);
                    }
                }
            }
        }
        else if(callerState!=TelephonyManager.CALL_STATE_RINGING&&("com.kodiak.intent.action.END_KEY".equals(intent.getAction())
                || "com.sonim.intent.action.END_KEY_UP".equals(intent.getAction())))
        {
            Log.i("PTT","com.kodiak.intent.action.END_KEY--------");
            // The null check lets an end key arrive while no JalsaNoMain instance exists.
            if(JalsaNoMain.getInstance() != null)
                JalsaNoMain.getInstance().endCall(true);
        }
    }
}
