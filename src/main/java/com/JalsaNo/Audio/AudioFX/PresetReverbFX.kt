/*
 * Manages one PresetReverb effect for an audio session in a shared field. initPresetReverbFX
 * creates it with a caller-given priority after releasing any previous instance. setPresetReverbFX
 * and setEnabled both fix the preset to large hall and then switch the effect.
 * releasePresetReverbFX frees it, after which the setters do nothing.
 */
package com.JalsaNo.Audio.AudioFX

import android.media.audiofx.PresetReverb

import com.JalsaNo.Util.Log

object PresetReverbFX {
    private var presetReverb: PresetReverb? = null
    private var isPresetReverbFXSupported = false
    private fun handleException(errorString: String) {
        Log.e("PTT", "PresetReverbFX handleException() " + errorString)
        isPresetReverbFXSupported = true
    }

    private fun stopPresetReverbFX() {
        if (presetReverb != null) {
            presetReverb!!.release()
            presetReverb = null
        }
    }

    fun initPresetReverbFX(audioID: Int, flag: Boolean, priority: Int): Boolean {
        // Release happens before construction, so if the constructor throws, the field stays null
        // and the method returns false.
        stopPresetReverbFX()
        var rc = false
        try {
            // Construction throws rather than returning null, so rc is true exactly when this line
            // completes.
            presetReverb = PresetReverb(priority, audioID)
            Log.d("PTT", "PresetReverbFX PresetReverbFX is applying")
            rc = true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", "PresetReverbFX initAutomaticPresetReverbFX() " + e.message)
        }
        return rc
    }

    fun setPresetReverbFX(flag: Boolean) {
        Log.d("PTT", "PresetReverbFX setPresetReverbFX flag  " + flag)
        if (presetReverb != null) {
            try {
                // The preset is set before enabled on every toggle, so the effect always runs as
                // large hall whatever was set before.
                presetReverb!!.preset = PresetReverb.PRESET_LARGEHALL
                presetReverb!!.enabled = flag
            } catch (e1: IllegalStateException) {
                handleException("presetReverb cannot get supported")
            } catch (e2: Exception) {
                handleException("presetReverb effect not found")
            }
        }
    }

    fun releasePresetReverbFX() {
        stopPresetReverbFX()
    }

    /**
     * Same steps as setPresetReverbFX but without the try/catch, so failures from either property
     * write reach the caller.
     */
    fun setEnabled(enabled: Boolean) {
        if (presetReverb != null) {
            Log.d("PTT", "AudioPlayer PresetReverbFX " + presetReverb)
            presetReverb!!.preset = PresetReverb.PRESET_LARGEHALL
            presetReverb!!.enabled = enabled
        }
    }
}
