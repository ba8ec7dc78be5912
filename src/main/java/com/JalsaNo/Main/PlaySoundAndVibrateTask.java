package com.JalsaNo.Main;

import android.content.Context;
import android.os.Vibrator;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;

import java.util.TimerTask;

// Called on Activity Context : JalsaNoMain.class
/**
 * Timer-triggered background task that plays an alert tone and,
 * for some tones, vibrates the device.
 * <p>
 * Behavior varies depending on {@code soundId}:
 * <ul>
 * <li>Plays the tone via {@link MTService#iprs_audio_play_sound_call_back(int)}.</li>
 * <li>Tones {@code 15} and {@code 16} are skipped when the incoming emergency sound is
 * disabled via {@code UserAccessRightsProvider.getDisableIncomingEmergencySound()}.</li>
 * <li>Tone {@code 16} also triggers a 200 ms vibration.</li>
 * </ul>
 * Vibration handling uses the legacy {@link Vibrator#vibrate(long)} API.
 */
class PlaySoundAndVibrateTask extends TimerTask {
    public final int soundId;
    public final JalsaNoMain mainActivity;

    public PlaySoundAndVibrateTask(int id, JalsaNoMain mainActivity) {
        this.mainActivity = mainActivity;
        this.soundId = id;
    }

    @Override
    public void run() {
        int id = this.soundId;
        // Tones 15 and 16 are silent while the incoming emergency sound is disabled; every other
        // id always plays.
        if (id == 16 || id == 15) {
            if (!UserAccessRightsProvider.getDisableIncomingEmergencySound().getisDisableIncomingEmergencySound()) {
                MTService.iprs_audio_play_sound_call_back(this.soundId);
            }
        } else {
            MTService.iprs_audio_play_sound_call_back(this.soundId);
        }
        // Tone 16 vibrates even when its sound is suppressed above.
        if (id == 16) {
            // The Vibrator is stored on the activity. vibrate(long) is deprecated from Android 8
            // but still works there.
            this.mainActivity.vibrator = (Vibrator) this.mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
            // Not Deprecated for device below Android 8
            this.mainActivity.vibrator.vibrate(200L);
        }
    }
}
