/*
 * Attaches a platform NoiseSuppressor to an audio session and keeps it in a shared field. initNS
 * first tries the given session and then falls back to session 0, and reports success as a
 * Boolean. setNS toggles the effect and persists a not-supported flag when the toggle fails.
 * releaseNS frees the effect.
 */
package com.JalsaNo.Audio.AudioFX

import android.media.audiofx.NoiseSuppressor

import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Util.Log

import kotlin.jvm.JvmStatic

object NoiseSuppressors {
    /**
     * Set to true after a failed toggle and cleared on a successful one. It is written to
     * preferences only when true, so a later success leaves any stored true in place.
     */
    private var mNoiseSuppressorNotSupport = false
    private var noiseSuperssor: NoiseSuppressor? = null

    private fun saveLoudnessSupport() {
        JalsaNoMain.sharedPreferences
            .edit()
            .putBoolean("prefs_audio_player_noise_suppressor_setting", mNoiseSuppressorNotSupport)
            .apply()
    }

    fun initNS(audioID: Int, flag: Boolean): Boolean {
        stopNS()
        try {
            noiseSuperssor = NoiseSuppressor.create(audioID)
            if (noiseSuperssor != null) {
                Log.d("PTT", "NoiseSuppressors applying noise suppressor")
            } else {
                // Retry on audio session 0
                noiseSuperssor = NoiseSuppressor.create(0)
                if (noiseSuperssor == null) {
                    Log.e("PTT", "NoiseSuppressors  NoiseSuppressor isn't support")
                    return false
                }
                Log.d("PTT", "NoiseSuppressors applying noise suppressor by hacking")
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", "NoiseSuppressors initNS() " + e.message)
            // On an exception, the method returns the caller's flag rather than false. The field
            // is null in that case, because stopNS ran and no create completed.
            return flag
        }
    }

    fun releaseNS() {
        stopNS()
    }

    fun saveNS(gain: Int) {
        // An integer setting under its own key; this object never reads it back.
        JalsaNoMain.sharedPreferences.edit().putInt("prefs_audio_player_noise_suppressor", gain).apply()
    }

    fun setNS(flag: Boolean) {
        Log.d("PTT", "NoiseSuperssor $flag")
        if (noiseSuperssor != null) {
            try {
                // Goes through setEnabled, which null-checks again. The catches below exist
                // because setEnabled itself does not catch anything.
                setEnabled(flag)
                mNoiseSuppressorNotSupport = false
            } catch (e1: IllegalArgumentException) {
                Log.e("PTT", "NoiseSuppressors setNSGain() Loud effect not supported")
                mNoiseSuppressorNotSupport = true
            } catch (e2: IllegalStateException) {
                Log.e("PTT", "NoiseSuppressors setNSGain() Loud cannot get gain supported")
                mNoiseSuppressorNotSupport = true
            } catch (e3: UnsupportedOperationException) {
                Log.e("PTT", "NoiseSuppressors setNSGain() Loud library not loaded")
                mNoiseSuppressorNotSupport = true
            } catch (e4: RuntimeException) {
                Log.e("PTT", "NoiseSuppressors setNSGain() Loud effect not found")
                mNoiseSuppressorNotSupport = true
            }
            if (mNoiseSuppressorNotSupport) {
                saveLoudnessSupport()
            }
        }
    }

    @JvmStatic
	fun setEnabled(enabled: Boolean) {
        if (noiseSuperssor != null) {
            // Exceptions from the platform call are not caught here; only setNS handles them.
            noiseSuperssor!!.setEnabled(enabled)
        }
    }

    private fun stopNS() {
        if (noiseSuperssor != null) {
            noiseSuperssor!!.release()
            noiseSuperssor = null
        }
    }
}
