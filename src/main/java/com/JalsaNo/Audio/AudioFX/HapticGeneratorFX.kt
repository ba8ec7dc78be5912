/*
 * Wraps HapticGenerator, a platform effect available from Android 12 (API 31, S), for one audio
 * session. initHapticGenerator checks the running release before creating the effect and stores it
 * in a shared field. setHapticGeneratorGain and setEnabled toggle that field when it is non-null.
 * releaseHapticGenerator frees it.
 */
package com.JalsaNo.Audio.AudioFX

import android.annotation.TargetApi
import android.media.audiofx.HapticGenerator
import android.os.Build

import androidx.annotation.RequiresApi

import com.JalsaNo.Util.Log

object HapticGeneratorFX {
    private var hapticGenerator: HapticGenerator? = null
    private var isHapticGeneratorSupported = false
    private fun handleException(errorString: String) {
        Log.e("PTT", "HapticGeneratorFX setHapticGeneratorGain() " + errorString)
        isHapticGeneratorSupported = true
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    fun initHapticGenerator(audioID: Int, flag: Boolean): Boolean {
        // Releases the previous generator first, so on releases below S the field ends null and
        // both setters become no-ops.
        stopHapticGenerator()
        var rc = false
        return try {
            // A runtime check alongside the @RequiresApi annotation. Below S nothing is created
            // and the caller's flag is returned unchanged, so the caller decides what older
            // devices report.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // create can return null when the session cannot host the effect; that case yields
                // false.
                hapticGenerator = HapticGenerator.create(audioID)
                if (hapticGenerator != null) {
                    Log.d("PTT", "HapticGeneratorFX HapticGenerators is applying")
                    rc = true
                } else {
                    Log.e("PTT", "HapticGeneratorFX HapticGenerators is not supported")
                }
                rc
            } else {
                flag
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", "HapticGeneratorFX initHapticGenerator() " + e.message)
            // Any exception thrown during creation makes the method return false, whatever flag
            // was passed.
            false
        }
    }

    private fun stopHapticGenerator() {
        if (hapticGenerator != null) {
            hapticGenerator!!.release()
            hapticGenerator = null
        }
    }

    @TargetApi(31)
    fun setHapticGeneratorGain(flag: Boolean) {
        Log.d("PTT", "HapticGenerators setHapticGeneratorGain flag  " + flag)
        if (hapticGenerator != null) {
            try {
                hapticGenerator!!.setEnabled(flag)
            } catch (e1: IllegalStateException) {
                handleException("Loud cannot get gain supported")
            } catch (e2: Exception) {
                handleException("Loud effect not found")
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        if (hapticGenerator != null) {
            Log.d("PTT", "HapticGenerators " + hapticGenerator)
            // No try here; exceptions from the platform call go to the caller, unlike in
            // setHapticGeneratorGain.
            hapticGenerator!!.setEnabled(enabled)
        }
    }

    fun releaseHapticGenerator() {
        stopHapticGenerator()
    }
}
