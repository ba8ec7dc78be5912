/*
 * One tick of a speaker delay countdown that shares remainingTicks and the vibrator field with the
 * SOS countdown on JalsaNoMain. Each run fires a UI event and vibrates 200 ms while ticks remain,
 * then decrements. When the count hits exactly zero, it toggles the speaker on the UI thread,
 * refreshes the ear-piece background colour, and cancels and clears the ear-piece timer.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.os.Vibrator;

import java.util.TimerTask;

class SpeakerDelayTask extends TimerTask {
    public final JalsaNoMain owner;

    SpeakerDelayTask(JalsaNoMain owner) {
        this.owner = owner;
    }

    void runSpeakerCleanup() {
        finishSpeakerDelay();
    }

    private void finishSpeakerDelay() {
        owner.handleSpeakerButtonClick();
        owner.getEarPieceBGColor();

        if (JalsaNoMain.getEarPieceTimer(owner) != null) {
            JalsaNoMain.getEarPieceTimer(owner).cancel();
        }
        JalsaNoMain.clearEarPieceTimer(owner);
    }

    @Override
    public void run() {
        owner.onUIEvent(0, 0);

        if (owner.remainingTicks > 0) {
            owner.vibrator = (Vibrator) owner.getSystemService(Context.VIBRATOR_SERVICE);
            owner.vibrator.vibrate(200L);
        }

        owner.remainingTicks--;

        // The test is == 0, not <= 0. A count that starts at 0 or below is decremented past zero,
        // so the cleanup never runs.
        if (owner.remainingTicks == 0) {
            owner.runOnUiThread(this::runSpeakerCleanup);
        }
    }
}
