/*
 * Holds one BassBoost effect for an audio session in a shared field. initBassBoost creates it with
 * a caller-given priority, releasing any earlier instance first. setBassBoostGain or setEnabled
 * then toggle it until releaseBassBoost frees it. Every setter does nothing while the field is
 * null.
 */
package com.JalsaNo.Audio.AudioFX

import android.media.audiofx.BassBoost

import com.JalsaNo.Util.Log

object BassBoostFX {
    private var bassBoost: BassBoost? = null
    private var isBassBoostSupported = false
    private fun handleException(errorString: String) {
        Log.e("PTT", "BassBoostFX setBassBoostGain() " + errorString)
        isBassBoostSupported = true
    }

    fun initBassBoost(audioID: Int, flag: Boolean, priority: Int): Boolean {
        // The old effect is released before construction, so if the constructor then throws, the
        // field stays null and later setters do nothing.
        stopBassBoost()
        var rc = false
        try {
            // The constructor throws rather than returning null when the effect cannot be
            // attached, so reaching the next line means success; priority ranks this control
            // request against other users of the session.
            bassBoost = BassBoost(priority, audioID)
            Log.d("PTT", "BassBoostFXBassBoosts is applying")
            rc = true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", "BassBoostFXinitBassBoost() " + e.message)
        }
        return rc
    }

    private fun stopBassBoost() {
        if (bassBoost != null) {
            bassBoost!!.release()
            bassBoost = null
        }
    }

    /**
     * Wraps the platform call in try/catch and routes failures to handleException, whereas
     * setEnabled lets them propagate.
     */
    fun setBassBoostGain(flag: Boolean) {
        Log.d("PTT", "BassBoosts setBassBoostGain flag  " + flag)
        if (bassBoost != null) {
            try {
                bassBoost!!.setEnabled(flag)
            } catch (e1: IllegalStateException) {
                handleException("BassBoosts cannot get supported")
            } catch (e2: Exception) {
                handleException("BassBoosts effect not found")
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        if (bassBoost != null) {
            Log.d("PTT", "BassBoosts " + bassBoost)
            bassBoost!!.setEnabled(enabled)
        }
    }

    fun releaseBassBoost() {
        stopBassBoost()
    }
}
