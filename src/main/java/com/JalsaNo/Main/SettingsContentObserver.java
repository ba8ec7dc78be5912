/*
 * Watches a content URI and, on each change, reads the music stream volume and passes it to the
 * running service and the main screen. Depending on the smart-volume access right and the device
 * model, it may then raise the volume or switch the speaker. lastVolume carries the previous
 * reading from one call to the next, starting with the reading taken in the constructor. Speaker
 * state is recorded in the shared isSpeakerOn preference, and the speaker button is refreshed on
 * the UI thread after each volume change.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.JalsaNo.Audio.theAudioManager;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;

public class SettingsContentObserver extends ContentObserver {
    public int lastVolume;
    public final Context context;
    public final MTService service;

    public SettingsContentObserver(Context c, MTService mtService, Handler handler) {
        super(handler);
        context = c;
        service = mtService;
        AudioManager audio = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        lastVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Values 0 and 1 count as too low. The stored lastVolume and the service value keep the
        // reading from before the raise.
        if(UserAccessRightsProvider.getSmartVolume().isSmartVolume() && lastVolume < 2){
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }
        if(DeviceModel.isNoEarpieaceDeviceEnabled() && lastVolume < 2){
            theAudioManager.SetVolume(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }
        service.currentAudioVolume = lastVolume;
    }

    public static void refreshSpeakerButton(){
        updateSpeakerButtonState();
    }

    private static void updateSpeakerButtonState() {
        JalsaNoMain.getInstance().handelSpeakerButtonState();
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        service.currentAudioVolume = currentVolume;
        int delta = lastVolume - currentVolume;
        Log.d("PTT", (delta > 0) ? "Vol Decreased" : "Vol Increased");
        if (lastVolume != currentVolume) {
            if (JalsaNoMain.getInstance() != null) {
                JalsaNoMain.getInstance().updateDialog();
                // Percentage of the maximum: 3 of 15 gives 20. Math.max keeps the divisor at least
                // 1.
                JalsaNoMain.getInstance().displayLowVolumeText(currentVolume * 100 / Math.max(1, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
                if(UserAccessRightsProvider.getSmartVolume().isSmartVolume() && currentVolume < 2){
                    // Above API 27 only the preference is changed; older versions have the volume
                    // raised to maximum instead.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O_MR1)
                        JalsaNoMain.sharedPreferences.edit().putBoolean("isSpeakerOn", false).apply();
                    else
                        theAudioManager.SetVolume(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                }
                else{
                    JalsaNoMain.sharedPreferences.edit().putBoolean("isSpeakerOn", true).apply();
                    // These two models skip both the volume and speaker calls, but isSpeakerOn is
                    // still set to true.
                    if(!(DeviceModel.isRG725() || DeviceModel.isArmorX8())){
                        if(DeviceModel.isNoEarpieaceDeviceEnabled() && currentVolume < 2){
                            theAudioManager.SetVolume(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                        }
                        else {
                            theAudioManager.SetVolume(currentVolume, 0);
                            MTService curr = MTService.theInst;
                            if(curr != null)
                                curr.setSpeaker();
                            theAudioManager.getAudioManager().SetSpeaker(true);
                        }
                    }
                }
                // onChange runs on the handler given to the constructor, so the button update is
                // posted to the UI thread.
                JalsaNoMain.getInstance().runOnUiThread(SettingsContentObserver::refreshSpeakerButton);
            }
        }

        // Updated even when the volume is unchanged or the main screen is absent, so the next
        // comparison uses the latest reading.
        lastVolume = currentVolume;
    }
}
