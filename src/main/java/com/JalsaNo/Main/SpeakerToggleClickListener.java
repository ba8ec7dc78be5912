package com.JalsaNo.Main;

import android.view.View;
import android.widget.SeekBar;

// Called on Activity Speaker Toggle Button
/**
 * <p>
 * Handles user interaction with the speaker toggle button
 * displayed inside the speaker volume adjustment dialog.
 * </p>
 *
 * <p>
 * When clicked, this button switches the speaker on or off.
 * </p>
 *
 * <p>
 * It also enables or disables the volume adjustment {@link SeekBar}
 * depending on the selected audio output.
 * </p>
 *
 * <p>
 * Selected audio mode is read from {@link JalsaNoMain#sharedPreferences}
 * using the key {@code isSpeakerOn}.
 * </p>
 *
 * <p>
 * After updating the value, the active {@code MTService}
 * instance applies the speaker configuration immediately.
 * </p>
 */

class SpeakerToggleClickListener implements View.OnClickListener {
    public final JalsaNoMain mainActivity;
    public final SeekBar speakerControl;

    public SpeakerToggleClickListener(JalsaNoMain mainActivity, SeekBar speakerControl) {
        this.mainActivity = mainActivity;
        this.speakerControl = speakerControl;
    }

    @Override
    public void onClick(View view) {
        // With no stored value this defaults to true, so the first tap turns the speaker off.
        boolean isspeakerOn = JalsaNoMain.sharedPreferences.getBoolean("isSpeakerOn", true);
        if (isspeakerOn) {
            // The volume SeekBar is enabled only while the speaker is on. It is disabled after
            // switching off and enabled before switching on.
            this.mainActivity.setSpeakerOn(false, true);
            this.speakerControl.setEnabled(false);
        } else {
            this.speakerControl.setEnabled(true);
            this.mainActivity.setSpeakerOn(true, true);
        }
        if (MTService.theInst != null) {
            MTService.theInst.setSpeaker();
        }
        // The preference is read again here instead of reusing isspeakerOn, so speakerOn receives
        // whatever value was stored after the toggle.
        MTService.speakerOn(JalsaNoMain.sharedPreferences.getBoolean("isSpeakerOn", true));
        JalsaNoMain.getColorScheme().getEarPieceBGColor();
    }
}
