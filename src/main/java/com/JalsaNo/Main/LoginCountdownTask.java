package com.JalsaNo.Main;

import com.JalsaNo.Util.Log;

import java.util.TimerTask;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * <p>
 * Timer-triggered task that runs when the user has not logged in
 * before the login countdown expires.
 * </p>
 *
 * <ul>
 * <li>Logs a debug message indicating the timer has expired.</li>
 * <li>Cancels the pending login timer to avoid duplicate execution.</li>
 * <li>Posts a {@link ServiceTaskRunner} to the UI thread.</li>
 * </ul>
 */
class LoginCountdownTask extends TimerTask {
    public final JalsaNoMain mainActivity;

    public LoginCountdownTask(JalsaNoMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        Log.v("PTT", "countDownForLogin activated after  40 seconds user not login yet!");
        mainActivity.cancelTimerForLogin();
        mainActivity.runOnUiThread(new ServiceTaskRunner(0));
    }

    /// called through ServiceTaskRunner
    private static void doSignIn() {
        MTService.theInst.doSignIn();
    }

    /**
     * MTService.theInst must be non-null here, because there is no check before doSignIn.
     */
    public static void signInNow() {
        doSignIn();
    }
}
