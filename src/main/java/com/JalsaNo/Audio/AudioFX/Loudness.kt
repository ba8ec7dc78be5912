/*
 * Controls one LoudnessEnhancer bound to an audio session. initLoudnessEnhancer rebuilds the
 * effect and applies a starting gain through setLoudnessEnhancerGain. That method only takes gains
 * from 0 to 10, on releases before Android 9, and records platform failures as lack of support in
 * shared preferences. setEnabled toggles the effect and releaseLoudnessEnhancer frees it.
 */
package com.JalsaNo.Audio.AudioFX

import android.annotation.TargetApi
import android.media.audiofx.LoudnessEnhancer
import android.os.Build

import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Util.Log

import kotlin.jvm.JvmStatic

object Loudness {
    private var loudnessEnhancer: LoudnessEnhancer? = null
    private var mLoudNotSupport = false
	/**
	 * Last gain actually handed to the effect, in 0..10; it starts at 10 and changes only when
	 * setLoudnessEnhancerGain reaches setTargetGain.
	 */
	var loudness: Short = 10

    @JvmStatic
	fun initLoudnessEnhancer(audioID: Int, gain: Int) {
        stopLoudnessEnhancer()
        try {
            loudnessEnhancer = LoudnessEnhancer(audioID)
            Log.d("PTT", "initLoudnessEnhancer: ")
            // Non-positive gains are clamped to 0, so for example -3 becomes 0 and an enhancer
            // that exists always gets a target set.
            if (gain > 0) {
                setLoudnessEnhancerGain(gain)
            } else {
                setLoudnessEnhancerGain(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PTT", "Loudness initLoudnessEnhancer() ${e.message}")
        }
    }

    @JvmStatic
	@TargetApi(Build.VERSION_CODES.KITKAT)
    fun setLoudnessEnhancerGain(gain: Int) {
        Log.d("PTT", "gain $gain loundess $loudness")
        if (loudnessEnhancer != null && gain >= 0) {
            try {
                // Gains above 10, or any gain on Android 9 and later, are silently skipped and
                // loudness keeps its old value. For gain 5 on API 27, loudness becomes 5 and the
                // target is 5000 millibels, a 50 dB boost.
                if (gain <= 10 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    loudness = gain.toShort()
                    loudnessEnhancer!!.setTargetGain(gain * 1000)
                }
            } catch (e1: IllegalArgumentException) {
                Log.e("PTT", "Loudness setLoudnessEnhancerGain() Loud effect not supported")
                mLoudNotSupport = true
            } catch (e2: IllegalStateException) {
                Log.e("PTT", "Loudness setLoudnessEnhancerGain() Loud cannot get gain supported")
                mLoudNotSupport = true
            } catch (e3: UnsupportedOperationException) {
                Log.e("PTT", "Loudness setLoudnessEnhancerGain() Loud library not loaded")
                mLoudNotSupport = true
            } catch (e4: RuntimeException) {
                Log.e("PTT", "Loudness setLoudnessEnhancerGain() Loud effect not found")
                mLoudNotSupport = true
            }
            // Nothing in this object resets mLoudNotSupport, so after one failure each later call
            // that reaches this point writes true again.
            if (mLoudNotSupport) {
                saveLoudnessSupport()
            }
        }
    }

    fun saveLoudnessEnhancer(gain: Int) {
        // Stores the chosen gain under its own key, separate from the support flag written by
        // saveLoudnessSupport.
        JalsaNoMain.sharedPreferences.edit().putInt("speakerVol", gain).apply()
    }

    @JvmStatic
	fun releaseLoudnessEnhancer() {
        stopLoudnessEnhancer()
    }

    private fun stopLoudnessEnhancer() {
        if (loudnessEnhancer != null) {
            loudnessEnhancer!!.release()
            loudnessEnhancer = null
        }
    }

    @JvmStatic
	fun setEnabled(enabled: Boolean) {
        // The safe call makes this a no-op when no enhancer has been created or after release.
        loudnessEnhancer?.enabled = enabled
    }

    private fun saveLoudnessSupport() {
        JalsaNoMain.sharedPreferences
            .edit()
            .putBoolean("audioLoudnessGainSetting", mLoudNotSupport)
            .apply()
    }
}
