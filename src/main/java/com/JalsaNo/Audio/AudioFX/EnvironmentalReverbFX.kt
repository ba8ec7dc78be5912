/*
 * Keeps one EnvironmentalReverb effect for an audio session in a shared field.
 * initEnvironmentalReverb builds it with the given priority after releasing the previous one.
 * setEnvironmentalReverbGain and setEnabled switch it on or off while it exists.
 * releaseEnvironmentalReverb frees the native resources and resets the field.
 */
package com.JalsaNo.Audio.AudioFX

import android.media.audiofx.EnvironmentalReverb

import com.JalsaNo.Util.Log

object EnvironmentalReverbFX {
    private var environmentalReverb: EnvironmentalReverb? = null
    private var isEnvironmentalReverbSupported = false
    private fun handleException(errorString: String) {
        Log.e("PTT", "EnvironmentalReverbFX setEnvironmentalReverbGain() " + errorString)
        isEnvironmentalReverbSupported = true
    }

    fun initEnvironmentalReverb(audioID: Int, flag: Boolean, priority: Int): Boolean {
        // Runs before construction, so a throwing constructor leaves the field null rather than
        // holding the old effect; init then returns false.
        stopEnvironmentalReverb()
        var rc = false
        try {
            // Construction throws on failure instead of returning null, so rc becomes true only
            // when this line completes.
            environmentalReverb = EnvironmentalReverb(priority, audioID)
            Log.d("PTT", "EnvironmentalReverbFX EnvironmentalReverbs is applying")
            rc = true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", "EnvironmentalReverbFX initEnvironmentalReverb() " + e.message)
        }
        return rc
    }

    private fun stopEnvironmentalReverb() {
        if (environmentalReverb != null) {
            environmentalReverb!!.release()
            // Setting null after release makes both setters skip their work until the next
            // successful init.
            environmentalReverb = null
        }
    }

    /**
     * Catches IllegalStateException separately from other exceptions only to log a different
     * message; both end in handleException.
     */
    fun setEnvironmentalReverbGain(flag: Boolean) {
        Log.d("PTT", "EnvironmentalReverbs setEnvironmentalReverbGain flag  " + flag)
        if (environmentalReverb != null) {
            try {
                environmentalReverb!!.setEnabled(flag)
            } catch (e1: IllegalStateException) {
                handleException("environmentalReverb cannot get  supported")
            } catch (e2: Exception) {
                handleException("environmentalReverb effect not found")
            }
        }
    }

    /**
     * Same toggle as setEnvironmentalReverbGain but uncaught, so a failing setEnabled reaches the
     * caller.
     */
    fun setEnabled(enabled: Boolean) {
        if (environmentalReverb != null) {
            Log.d("PTT", "EnvironmentalReverbs " + environmentalReverb)
            environmentalReverb!!.setEnabled(enabled)
        }
    }

    fun releaseEnvironmentalReverb() {
        stopEnvironmentalReverb()
    }
}
