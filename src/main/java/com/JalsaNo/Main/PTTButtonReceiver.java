/*
 * Turns PTT hardware key broadcasts ("com.kodiak.intent.action.PTT_BUTTON" carrying a KeyEvent)
 * into talk start and stop calls on JalsaNoMain. onReceive drops events while sign-in is shown, on
 * RG880 devices, or when all audio is disabled. It then routes ACTION_DOWN to onPTTHardKeyPress
 * and ACTION_UP to onPTTHardKeyRelease. With debouncing on, a press waits 200 ms on a static
 * Timer, and a release that arrives while that timer is pending cancels it, so neither pttDown nor
 * pttRelease runs for a short tap. pttDown calls onPTT and may bring the activity forward or
 * update an LCD. pttRelease calls onPTTRelease and may bring the UI back.
 */
package com.JalsaNo.Main;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.kiosk.KioskKt;

import java.util.Timer;
import java.util.TimerTask;

public class PTTButtonReceiver extends BroadcastReceiver {

    /**
     * Milliseconds a debounced press waits before pttDown runs; a release inside this window
     * cancels the press.
     */
    private static final int TIME_DELAY = 200;
    /**
     * Pending press timer shared by every receiver instance and guarded by locking
     * PTTButtonReceiver.class; null means no press is waiting, which onPTTHardKeyRelease reads as
     * "the press already fired or was never delayed".
     */
    private static Timer timer;
    /**
     * True when the session type is 2, set in onReceive; pttRelease uses it to skip bringing the
     * UI forward in that session when the foreground preference is off.
     */
    public boolean isGroup = false;

    public static void TextToSpeak(String text) {
        JalsaNoMain.speakOut(text, true);
    }

    /**
     * Ends the current call, then calls the group at index slot with its ID and the digit count of
     * that ID, and speaks the 1-based slot. Example: slot 2 holding ID 4711 passes length 4 and
     * speaks "3". An out-of-range slot throws IndexOutOfBoundsException, which is caught and
     * logged below.
     */
    public static void changeChanel(int slot) {
        JalsaNoMain.endCallStatic(true);
        Log.d("PTT", " Select the slot: " + slot);
        try {
            if (JalsaNoMain.radioGroups == null) {
                return;
            }
            Log.d("PTT", "ScreenLess radioGRoup Vector Size " + JalsaNoMain.radioGroups.size());
            // With an empty list, only the call end above takes effect.
            if (JalsaNoMain.radioGroups.size() > 0) {
                Log.d("PTT", "PTTButtonReceiver ScreenLess Slot is: " + slot + " Radio Group Selected " + JalsaNoMain.radioGroups.get(slot).getName());
                JalsaNoMain.getInstance().coreOriginateUnknownCall(JalsaNoMain.radioGroups.get(slot).getID(), String.valueOf(JalsaNoMain.radioGroups.get(slot).getID()).length(), false, false);
                TextToSpeak(String.valueOf(slot + 1));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e("PTT", "PTTButtonReceiver " + e.getMessage());
        }
    }

    /**
     * A receiver context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start one; the
     * UI flags are then marked alive and shown.
     */
    private void launchActivityFromIntent(Context context) {
        Intent su = new Intent();
        su.setClass(context, JalsaNoMain.class);
        su.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(su);
        MTService.isMainTabsUIAlive = true;
        MTService.isMainTabsUIShown = true;
    }

    private void pttDown(Context context) {
        MTService.hideStatusBar();
        if (JalsaNoMain.getInstance() != null) {
            boolean bringAppToForeground = JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true);
            // Group session with the foreground preference off: talk without starting the
            // activity.
            if (JalsaNoMain.mCurrentSessionType == 2 && !bringAppToForeground) {
                MTService.isMainTabsUIAlive = true;
                MTService.isMainTabsUIShown = true;
                JalsaNoMain.mIn = false;
                JalsaNoMain.getInstance().onPTT();
            } else if (MTService.theInst != null) {
                JalsaNoMain.mIn = false;
                if (JalsaNoMain.sharedPreferences.getBoolean("wake_on", false)) {
                    if (JalsaNoMain.getInstance() != null) {
                        if (UtilFunation.isKioskVersion()) {
                            Log.d("PTT", "turnDeviceOn inside PTTButton Receive PTTDown 124");
                            KioskKt.turnDeviceOnLock(JalsaNoMain.getInstance());
                        }
                    }
                    MTService.startActivity();
                }
                JalsaNoMain.getInstance().onPTT();

                // Shows the selected slot 1-based with its group name, with -1 treated as slot 0,
                // e.g. slot 0 of "Ops" gives "1 Ops"; a null or empty group list shows the
                // no-groups text instead.
                if (DeviceModel.isScreenLessWithLCDDevices() && MTService.isCoreSigninSuccess) {
                    try {
                        if (JalsaNoMain.getRadioGroupsVector() == null) {
                            JalsaNoMain.getInstance().drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, context.getString(R.string.no_groups), 0xFFFFFF, 1, 0);
                            return;
                        }
                        if (JalsaNoMain.getRadioGroupsVector().isEmpty()) {
                            JalsaNoMain.getInstance().drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, context.getString(R.string.no_groups), 0xFFFFFF, 1, 0);
                            return;
                        }
                        int currentSelectedSlot = JalsaNoMain.getSelectedSlot(context);
                        if (currentSelectedSlot == -1) {
                            currentSelectedSlot = 0;
                        }
                        JalsaNoMain.getInstance().drawTextForLcdScreen(context, 0, 20, 128, 20, 20, String.valueOf(currentSelectedSlot + 1) + " " + JalsaNoMain.getRadioGroupsVector().get(currentSelectedSlot).getName(), 0xFFFFFF, 1, 0);
                    } catch (Exception ex) {
                        Log.e("PTT", ex.getMessage());
                    }
                }
            } else {
                // In this branch only the activity is launched and onPTT is not called.
                launchActivityFromIntent(context);
            }
        }
    }

    private void pttRelease(Context context) {
        MTService.hideStatusBar();

        // On models whose name contains "rg740a", onPTTRelease runs here whatever the value of
        // mIn.
        if (Build.MODEL.toLowerCase().contains("rg740a") && JalsaNoMain.getInstance() != null) {
            JalsaNoMain.getInstance().onPTTRelease();
        }

        PowerManager mPowerManager = (PowerManager) context.getSystemService((Context.POWER_SERVICE));
        if (JalsaNoMain.getInstance() != null) {
            // mIn is cleared by pttDown and set again by onReceive on each key-up before this
            // runs.
            if (JalsaNoMain.mIn) {
                JalsaNoMain.getInstance().onPTTRelease();
            }
        }

        // The UI is brought back only if the screen is off or the app lacks focus. Even then it is
        // skipped when an instance exists, the session is a group one and the foreground
        // preference is off.
        if (!mPowerManager.isScreenOn() || !JalsaNoMain.bHaveFocus) {
            if (JalsaNoMain.getInstance() == null || !isGroup || JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true)) {

                if (MTService.theInst != null) {
                    MTService.startActivity();
                } else {
                    Intent su = new Intent();
                    su.setClass(context, JalsaNoMain.class);
                    su.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(su);
                    MTService.isMainTabsUIAlive = true;
                    MTService.isMainTabsUIShown = true;
                }
                // The options menu is closed only on devices with a normal screen.
                if (JalsaNoMain.getInstance() != null && !DeviceModel.isScreenLessWithLCDDevices()) {
                    JalsaNoMain.getInstance().closeOptionsMenu();
                }
            }
        }
    }

    public void onPTTHardKeyPress(final Context context) {
        KeyguardManager mKeyGuardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isPrivate = mKeyGuardManager.inKeyguardRestrictedInputMode();   //This tells us the key-guard is present
        // When wake_on is off, a press is ignored if the key-guard is showing and the session type
        // is 0.
        if (!JalsaNoMain.sharedPreferences.getBoolean("wake_on", false)) {    //If wake on is false but screen is locked, don't allow ptt
            if (isPrivate && JalsaNoMain.mCurrentSessionType == 0) {
                return;
            }
        }
        if (JalsaNoMain.sharedPreferences == null) {
            JalsaNoMain.sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        }
        // The preference overrides the branding default for debouncing.
        boolean debounce = JalsaNoMain.sharedPreferences.getBoolean("ptt_debounce", BrandingManager.getBranding().isPTTDebounceRequired());
        if (debounce) {
            // A newer press cancels any still-pending one, so only the latest press can fire.
            synchronized (PTTButtonReceiver.class) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                final Timer pressTimer = new Timer();
                timer = pressTimer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (PTTButtonReceiver.class) {
                            // The identity check makes a task whose timer was replaced or cleared
                            // by a release do nothing. Setting timer to null afterwards lets the
                            // next release call pttRelease.
                            if (timer == pressTimer) {
                                pttDown(context);
                                timer = null;
                            }
                        }
                        // Cancelling the timer here ends its background thread once its single
                        // task has run.
                        pressTimer.cancel();
                    }
                }, TIME_DELAY);
            }
        } else {
            pttDown(context);
        }
    }

    public void onPTTHardKeyRelease(final Context context, final Intent intent) {
        if (JalsaNoMain.sharedPreferences == null) {
            JalsaNoMain.sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        }
        boolean debounce = JalsaNoMain.sharedPreferences.getBoolean("ptt_debounce", BrandingManager.getBranding().isPTTDebounceRequired());
        // Example: a 100 ms tap cancels the pending press and nothing happens; a 500 ms hold runs
        // pttDown at 200 ms and pttRelease at release.
        if (debounce) {
            try {
                synchronized (PTTButtonReceiver.class) {
                    if (timer == null) {
                        pttRelease(context);
                    } else {
                        Log.v("PTT", "Cancel timer");
                        timer.cancel();
                        timer = null;
                    }
                }
            } catch (Exception ex) {
                Log.i("PTT", this.getClass().getSimpleName() + " onPTTHardKeyRelease timer cancel caught exception: " + ex.getMessage());
            }
        } else {
            pttRelease(context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JalsaNoMain.isSignInProgressVisible) {
            return;
        }
        if (DeviceModel.isRG880()) {
            return;
        }
        if (JalsaNoMain.checkAllAudioDisable()) return;
        if (JalsaNoMain.sharedPreferences == null) {
            JalsaNoMain.sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        }

        isGroup = JalsaNoMain.mCurrentSessionType == 2;
        Log.d("PTT", intent.getAction() != null ? intent.getAction() : null);
        // Only the PTT button action is handled. Its extras must hold a KeyEvent under
        // EXTRA_KEY_EVENT.
        switch (intent.getAction()) {
            case "com.kodiak.intent.action.PTT_BUTTON":
                Bundle extras = intent.getExtras();
                KeyEvent key = (KeyEvent) extras.get(Intent.EXTRA_KEY_EVENT);
                if (key.getAction() == KeyEvent.ACTION_DOWN) {
                    Log.v("PTT", "ACTION_DOWN received");
                    onPTTHardKeyPress(context);
                } else if (key.getAction() == KeyEvent.ACTION_UP) {
                    Log.v("PTT", "ACTION_UP received");
                    // Setting mIn before the release makes pttRelease call onPTTRelease.
                    JalsaNoMain.mIn = true;
                    onPTTHardKeyRelease(context, intent);
                }
                break;
        }
    }
}
