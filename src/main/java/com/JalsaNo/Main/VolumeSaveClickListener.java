package com.JalsaNo.Main;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

// Called on Activity Context : JalsaNoMain.class
/**
 * <p>
 * Handles saving of the speaker volume setting when the user confirms
 * the volume selection from the volume adjustment dialog.
 * </p>
 *
 * <p>
 * This listener retrieves the current SeekBar level and stores it in
 * {@link JalsaNoMain#sharedPreferences} under the key
 * {@code "volumecontrol;"}.
 * </p>
 *
 * <p>
 * Minimum volume constraint:
 * </p>
 *
 * <ul>
 *   <li>If SeekBar value is less than {@code 5}, the value is stored as {@code 5}.</li>
 * </ul>
 *
 * <p>
 * After saving the volume value:
 * </p>
 *
 * <ul>
 *   <li>The dialog with ID {@code 112} is dismissed.</li>
 *   <li>{@code activeDialogID} is reset to {@code -1}.</li>
 *   <li>The active {@code MTService} instance immediately applies the new speaker setting.</li>
 * </ul>
 */

class VolumeSaveClickListener implements View.OnClickListener {
    public final JalsaNoMain mainActivity;
    public final SeekBar volumeSeekBar;

    public VolumeSaveClickListener(JalsaNoMain activity, SeekBar seekBar) {
        this.mainActivity = activity;
        this.volumeSeekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        int volume = this.volumeSeekBar.getProgress();
        // Progress 0 to 4 is stored as 5. For example, progress 2 saves 5, while progress 7 saves
        // 7.
        if (volume < 5) {
            volume = 5;
        }
        SharedPreferences.Editor prefsEditor = JalsaNoMain.sharedPreferences.edit();
        // The key includes the trailing semicolon, and readers must use exactly "volumecontrol;".
        prefsEditor.putInt("volumecontrol;", volume);
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // setSpeaker below already sees the new value.
        prefsEditor.apply();
        this.mainActivity.removeDialog(112);
        this.mainActivity.activeDialogID = -1;
        // When no service instance exists, this step is skipped and only the stored value changes.
        if (MTService.theInst != null) {
            MTService.theInst.setSpeaker();
        }
    }
}
