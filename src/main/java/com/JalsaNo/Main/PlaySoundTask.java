package com.JalsaNo.Main;

import java.util.TimerTask;

// Called on Activity Context : JalsaNoMain.class
/**
 * <p>
 * Timer task that plays the sound with the given id through
 * {@link MTService#iprs_audio_play_sound_call_back(int)}.
 * </p>
 */

class PlaySoundTask extends TimerTask {
    public final int soundId;

    public PlaySoundTask(int id) {
        this.soundId = id;
    }

    /**
     * Runs on the Timer thread, and the id is passed on unchanged.
     */
    @Override
    public void run() {
        MTService.iprs_audio_play_sound_call_back(this.soundId);
    }
}
