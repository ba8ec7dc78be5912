package com.JalsaNo.Main;

import android.os.Looper;

import com.JalsaNo.SelfRegister.SelfRegistration;

import java.util.TimerTask;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * Timer task that looks for an SMS from the given address and, when one is found,
 * runs the self-registration authentication with its content.
 * <p>
 * <b>Behavior:</b>
 * <ul>
 *   <li>Reads the SMS content via {@link JalsaNoMain#readInboxSMS(String)}.</li>
 *   <li>If the content is not empty, starts a new thread with its own looper that
 *       cancels the SMS timer and executes the authentication.</li>
 *   <li>Creates the {@link SelfRegistration} instance first if none exists yet.</li>
 * </ul>
 */

class DelayedAuthenticationTask extends TimerTask {
    public final String address;
    public final JalsaNoMain mainActivity;

    public DelayedAuthenticationTask(JalsaNoMain activity, String address) {
        this.mainActivity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        // Runs on the Timer thread. When no SMS content is found, nothing more happens on this
        // run.
        String auth_support_code = this.mainActivity.readInboxSMS(this.address);
        if (!JalsaNoMain.isEmptyString(auth_support_code)) {
            // A separate thread is used because Looper.loop blocks, and running it here would
            // stall the Timer thread.
            new Thread(new PairDispatchRunnable(1, this, auth_support_code)).start();
        }
    }

    public static void runAuthentication(DelayedAuthenticationTask task, String auth_support_code) {
        task.runAuthenticationBody(auth_support_code);
    }

    private void runAuthenticationBody(String auth_support_code) {
        // prepare() gives this thread a looper, so code started below can use Handlers on it.
        Looper.prepare();
        // The SMS timer is cancelled so no further inbox reads start once content is found.
        JalsaNoMain.getSmsTimer(this.mainActivity).cancel();
        if (JalsaNoMain.getSelfRegistration(this.mainActivity) == null) {
            JalsaNoMain.setSelfRegistration(this.mainActivity, new SelfRegistration(this.mainActivity, MTService.mService, this.mainActivity.replyMessenger, this.mainActivity));
        }
        JalsaNoMain.getSelfRegistration(this.mainActivity).ExecuteAuthentication(false, auth_support_code, true);
        // loop() blocks this thread until its looper quits.
        Looper.loop();
    }
}
