/*
 * Holds at most one Android AcousticEchoCanceler for an audio session in a process-wide singleton.
 * initAcousticEchoCanceler releases any earlier effect before it creates a new one, so repeated
 * calls replace the effect rather than stack it. The gain and enable setters then switch that
 * instance on or off, and releaseAcousticEchoCanceler frees it. When no effect is held, every
 * method leaves the effect alone.
 */
package com.JalsaNo.Audio.AudioFX

import android.media.audiofx.AcousticEchoCanceler
import com.JalsaNo.Util.Log

object AcousticEchoCancelerFX {
    private var acousticEchoCanceler: AcousticEchoCanceler? = null
    private var isAcousticEchoCancelerSupported = false
    private fun handleException(message: String) {
        Log.e("PTT", "AcousticEchoCancelerFX setAcousticEchoCancelerGain() $message")
        isAcousticEchoCancelerSupported = false
    }

    private fun stopAcousticEchoCanceler() {
        if (acousticEchoCanceler != null) {
            acousticEchoCanceler!!.release()
            acousticEchoCanceler = null
        }
    }

    fun initAcousticEchoCanceler(audioID: Int, flag: Boolean): Boolean {
        // Release first so the previous native effect is freed even when the new create fails and
        // leaves the field null.
        stopAcousticEchoCanceler()
        var isAcousticEchoCancelerApplying = false
        try {
            // create returns null when the device has no echo canceler for this session; if it
            // throws instead, the field stays null and the method returns false.
            acousticEchoCanceler = AcousticEchoCanceler.create(audioID)
            if (acousticEchoCanceler != null) {
                Log.d("PTT", "AcousticEchoCancelerFX AcousticEchoCancelers is applying")
                isAcousticEchoCancelerApplying = true
            } else {
                Log.e("PTT", "AcousticEchoCancelerFX AcousticEchoCancelers is not supported")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", "AcousticEchoCancelerFX initAcousticEchoCanceler() " + e.message)
        }
        return isAcousticEchoCancelerApplying
    }

    fun releaseAcousticEchoCanceler() {
        stopAcousticEchoCanceler()
    }

    fun setAcousticEchoCancelerGain(flag: Boolean) {
        Log.d("PTT", "AcousticEchoCancelers setAcousticEchoCancelerGain flag  $flag")
        if (acousticEchoCanceler != null) {
            try {
                acousticEchoCanceler!!.setEnabled(flag)
            } catch (e: IllegalStateException) {
                handleException("acousticEchoCanceler cannot get supported")
            } catch (e: Exception) {
                handleException("acousticEchoCanceler effect not found")
            }
        }
    }

    /**
     * Unlike setAcousticEchoCancelerGain, this lets exceptions from setEnabled reach the caller.
     */
    fun setEnabled(enabled: Boolean) {
        if (acousticEchoCanceler != null) {
            Log.d("PTT", "AcousticEchoCancelers $acousticEchoCanceler")
            acousticEchoCanceler!!.setEnabled(enabled)
        }
    }
}
