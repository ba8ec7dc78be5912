/*
 * Manages one platform AutomaticGainControl effect attached to an audio session, kept in a shared
 * field so that only one instance is live at a time. initAutomaticGainControl must run first.
 * setAutomaticGainControlGain and setEnabled then act on the stored effect, and do nothing while
 * it is null. A failure while toggling is logged and persisted to shared preferences as
 * unsupported. releaseAutomaticGainControl frees the native effect.
 */
package com.JalsaNo.Audio.AudioFX

import android.media.audiofx.AutomaticGainControl

import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Util.Log

object AutomaticGainControls {
    private var automaticGainControl: AutomaticGainControl? = null
    private var isAutomaticGainControlSupported = false
    /**
     * Only the catch blocks of setAutomaticGainControlGain call this; it clears the in-memory flag
     * and then writes false under the player AGC preference key.
     */
    private fun handleException(errorString: String) {
        Log.e("PTT", "AutomaticGainControls setAutomaticGainControlGain() " + errorString)
        isAutomaticGainControlSupported = false
        saveLoudnessSupport()
    }

    private fun saveLoudnessSupport() {
        JalsaNoMain.sharedPreferences
            .edit()
            .putBoolean("prefs_audio_player_agc_setting", isAutomaticGainControlSupported)
            .apply()
    }

    fun initAutomaticGainControl(audioID: Int, flag: Boolean): Boolean {
        // Releases any earlier effect before creating a new one, so repeated init calls on new
        // sessions keep a single native handle.
        stopAutomaticGainControl()
        var rc = false
        try {
            // create returns null instead of throwing when no AGC can be attached, hence the null
            // branch; the flag parameter plays no part in the result.
            automaticGainControl = AutomaticGainControl.create(audioID)
            if (automaticGainControl != null) {
                Log.d("PTT", "AutomaticGainControls AutomaticGainControls is applying")
                rc = true
            } else {
                Log.e(
                    "PTT",
                    "AutomaticGainControls AutomaticGainControls is not supported" +
                        " and is available? " + AutomaticGainControl.isAvailable())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", "AutomaticGainControls initAutomaticGainControl() " + e.message)
        }
        return rc
    }

    private fun stopAutomaticGainControl() {
        if (automaticGainControl != null) {
            // Nulling the field after release turns later setter calls into no-ops instead of
            // calls on a released effect.
            automaticGainControl!!.release()
            automaticGainControl = null
        }
    }

    fun setAutomaticGainControlGain(flag: Boolean) {
        if (automaticGainControl != null) {
            try {
                automaticGainControl!!.setEnabled(flag)
            } catch (e1: IllegalStateException) {
                handleException("Loud cannot get gain supported")
            } catch (e2: Exception) {
                handleException("Loud effect not found")
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        if (automaticGainControl != null) {
            Log.d("PTT", " AudioPlayer AutomaticGainControls $automaticGainControl")
            // Unlike setAutomaticGainControlGain, this path has no try, so exceptions from the
            // platform call reach the caller.
            automaticGainControl!!.setEnabled(enabled)
        }
    }

    fun releaseAutomaticGainControl() {
        stopAutomaticGainControl()
    }

    fun saveAutomaticGainControl(gain: Int) {
        // Writes an integer under a recorder key separate from the player support flag; this
        // object never reads it back.
        JalsaNoMain.sharedPreferences.edit().putInt("prefs_audio_recorder_agc_setting", gain).apply()
    }
}
