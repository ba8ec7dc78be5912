/*
 * One tick of the SOS countdown. Each run fires a UI event and marks the SOS timer as started. It
 * may play a press or release tone, and it vibrates for 200 ms while ticks remain. It then
 * decrements the activity's shared remainingTicks. Once the count reaches zero or below, it sends
 * the SOS on the UI thread, then cancels and clears JalsaNoMain.sostimer and resets
 * MTService.issostimerStart.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;

import java.util.Locale;
import java.util.TimerTask;

class SosTimerTask extends TimerTask {
    private final boolean pressed;
    public final JalsaNoMain mainActivity;

    SosTimerTask(JalsaNoMain mainActivity1, boolean pressed) {
        this.mainActivity = mainActivity1;
        this.pressed = pressed;
    }

    static void triggerSos() {
        sendSosAndStopTimer();
    }

    private static void sendSosAndStopTimer() {
        MTService.sendSos("Sos From UI");
        // Cancelling stops further ticks. Clearing the reference and the started flag marks that
        // no countdown is running.
        if (JalsaNoMain.sostimer != null) {
            JalsaNoMain.sostimer.cancel();
        }
        JalsaNoMain.sostimer = null;
        MTService.issostimerStart = false;
    }

    @Override
    public void run() {

        mainActivity.onUIEvent(0, 0);

        MTService.issostimerStart = true;
        // Tones play only when the emergency-mode ring setting is on. A press gets the press tone.
        // A release gets the release tone, except on models containing "cx6", which also get the
        // press tone.
        if (UserAccessRightsProvider.getEmergencyMode().getIsEmergencyModeRing()) {
            if (pressed) {
                MTService.playEmergencyPressTone();
            } else if (!Build.MODEL.toLowerCase(Locale.getDefault()).contains("cx6")) {
                MTService.playEmergencyReleaseTone();
            } else {
                MTService.playEmergencyPressTone();
            }
        }

        // The vibration check comes before the decrement. Starting from 3, runs vibrate at 3, 2
        // and 1, and the third run brings the count to 0 and sends the SOS.
        if (mainActivity.remainingTicks > 0) {
            mainActivity.vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
            mainActivity.vibrator.vibrate(200L);
        }
        mainActivity.remainingTicks--;
        // countdown finished: send the SOS on the UI thread
        if (mainActivity.remainingTicks <= 0) {
            mainActivity.runOnUiThread(SosTimerTask::triggerSos);
        }
    }
}
