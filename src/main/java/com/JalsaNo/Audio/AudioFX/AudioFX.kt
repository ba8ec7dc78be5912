/*
 * Turns on a set of Android audio effects for one audio session according to two caller flags,
 * handing each effect to its own singleton wrapper. configureFX maps the gain flag to echo
 * cancellation and automatic gain control, and the noise flag to environmental reverb, haptic
 * generation, preset reverb and noise suppression. Each init helper tries the given session first;
 * if the wrapper reports failure, it retries with session 0 before logging the effect as disabled.
 * releaseAudioFX calls the release method of all seven wrappers, bass boost included.
 */
package com.JalsaNo.Audio.AudioFX

import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.HapticGenerator
import android.media.audiofx.NoiseSuppressor
import android.os.Build
import com.JalsaNo.Util.Log

object AudioFX {
    val TAG = AudioFX::class.java.simpleName
    /**
     * Passed as the priority argument to the bass boost, environmental reverb and preset reverb
     * wrappers; because it is a var, a change affects only later init calls.
     */
    var PRIORITY = 1
    private fun initAcousticEchoCancelerFX(audioSession: Int, agcControlAllow: Boolean) {

        // isAvailable reports whether the device implements this effect type at all; if it does
        // not, no session is tried.
        if (AcousticEchoCanceler.isAvailable()) {
            val acousticEchoCancelerFX = AcousticEchoCancelerFX
            // For the session 0 fallback, initAcousticEchoCanceler releases its held instance
            // before each create, so the second attempt replaces the first. Example: if session 42
            // fails and 0 succeeds, the wrapper ends up holding the session-0 effect and enables
            // it with agcControlAllow.
            if (acousticEchoCancelerFX.initAcousticEchoCanceler(audioSession, agcControlAllow)) {
                Log.d(TAG, "configureAudioFX: AEC is enabled ")
                // When called from configureFX this flag is always true, because this helper runs
                // only when agcControlAllow is set.
                acousticEchoCancelerFX.setAcousticEchoCancelerGain(agcControlAllow)
            } else if (acousticEchoCancelerFX.initAcousticEchoCanceler(0, agcControlAllow)) {
                Log.d(TAG, "configureAudioFX: AEC is enabled by Hacking ")
                acousticEchoCancelerFX.setAcousticEchoCancelerGain(agcControlAllow)
            } else
                android.util.Log.d(TAG, "configureAudioFX: AEC is disable")
        } else {
            android.util.Log.d(TAG, "configureFX: AEC is not supported")
        }
    }

    /**
     * Follows the same try-session-then-0 pattern as echo cancellation, applied to the
     * AutomaticGainControls wrapper.
     */
    private fun initAutomaticGainControlsFX(audioSession: Int, agcControlAllow: Boolean) {
        if (AutomaticGainControl.isAvailable()) {
            val automaticGainControlFX = AutomaticGainControls
            if (automaticGainControlFX.initAutomaticGainControl(audioSession, agcControlAllow)) {
                android.util.Log.d(TAG, "configureFX: AGC is enabled")
                automaticGainControlFX.setAutomaticGainControlGain(agcControlAllow)
            } else if (automaticGainControlFX.initAutomaticGainControl(0, agcControlAllow)) {
                automaticGainControlFX.setAutomaticGainControlGain(agcControlAllow)
                android.util.Log.d(TAG, "configureFX: AGC is enabled by hacking")
            } else {
                android.util.Log.d(TAG, "configureFX: AGC is disabled")
            }
        } else {
            android.util.Log.e(TAG, "configureAudioFX: AutomaticGainControls is not supported")
        }
    }

    private fun initBassBoostFX(audioSession: Int, noiseSuppressionAllow: Boolean) {
        val bassFX = BassBoostFX

        if (bassFX.initBassBoost(audioSession, noiseSuppressionAllow, PRIORITY)) {
            bassFX.setBassBoostGain(noiseSuppressionAllow)
            android.util.Log.d(TAG, "configureAudioFX: Bass is enabled")
        } else if (bassFX.initBassBoost(0, noiseSuppressionAllow, PRIORITY)) {
            bassFX.setBassBoostGain(noiseSuppressionAllow)
            android.util.Log.d(TAG, "configureAudioFX: Bass is enabled by hacking")
        } else {
            android.util.Log.d(TAG, "configureAudioFX: Bass is disabled")
        }
    }

    /**
     * There is no platform availability check here; success depends only on what
     * initEnvironmentalReverb returns for each session.
     */
    private fun initEnvironmentalReverbFX(audioSession: Int, noiseSuppressionAllow: Boolean) {
        val environmentalReverbFX = EnvironmentalReverbFX


        if (environmentalReverbFX.initEnvironmentalReverb(audioSession, noiseSuppressionAllow, PRIORITY)) {
            environmentalReverbFX.setEnvironmentalReverbGain(noiseSuppressionAllow)
            android.util.Log.d(TAG, "configureAudioFX: environmentalReverb is enabled ")
        } else if (environmentalReverbFX.initEnvironmentalReverb(0, noiseSuppressionAllow, PRIORITY)) {
            environmentalReverbFX.setEnvironmentalReverbGain(noiseSuppressionAllow)
            android.util.Log.d(TAG, "configureAudioFX: environmentalReverb is enabled by hacking")
        } else {
            android.util.Log.d(TAG, "configureAudioFX: environmentalReverb is disabled ")
        }

    }

    private fun initHapticFX(audioSession: Int, noiseSuppressionAllow: Boolean) {
        // HapticGenerator exists only from Android 12 (VERSION_CODES.S, API 31); on older releases
        // this helper returns without logging anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (HapticGenerator.isAvailable()) {
                val hapticGeneratorFX = HapticGeneratorFX
                if (hapticGeneratorFX.initHapticGenerator(audioSession, noiseSuppressionAllow)) {
                    hapticGeneratorFX.setHapticGeneratorGain(noiseSuppressionAllow)
                    android.util.Log.d(TAG, "configureAudioFX: HapticGenerators is enabled ")
                } else if (hapticGeneratorFX.initHapticGenerator(0, noiseSuppressionAllow)) {
                    hapticGeneratorFX.setHapticGeneratorGain(noiseSuppressionAllow)
                    android.util.Log.d(TAG, "configureAudioFX: HapticGenerators is enabled by hacking")
                } else {
                    android.util.Log.d(TAG, "configureAudioFX: HapticGenerators is disabled ")
                }
            } else {
                android.util.Log.d(TAG, "configureAudioFX: HapticGenerators is not supported ")
            }
        }
    }

    /**
     * The enabled cases log through the project Log with the PTT tag, but the disabled cases use
     * android.util.Log with TAG, so these messages appear under different tags.
     */
    private fun initNoiseSuppression(audioSession: Int, noiseSuppressionAllow: Boolean) {
        if (NoiseSuppressor.isAvailable()) {
            val noiseSuppressor = NoiseSuppressors
            if (noiseSuppressor.initNS(audioSession, noiseSuppressionAllow)) {
                noiseSuppressor.setNS(noiseSuppressionAllow)
                Log.d("PTT", " configureAudioFX NoiseSuppressors enable $noiseSuppressionAllow")
            } else if (noiseSuppressor.initNS(0, noiseSuppressionAllow)) {
                noiseSuppressor.setNS(noiseSuppressionAllow)
                Log.d("PTT", " configureAudioFX NoiseSuppressors enable by hacking $noiseSuppressionAllow")
            } else {
                android.util.Log.d(TAG, " configureAudioFX: NoiseSuppressors is disabled ")
            }
        } else {
            android.util.Log.e(TAG, " configureAudioFX: NoiseSuppressor is not supported")
        }
    }

    /**
     * Like the environmental reverb helper, this skips the availability check and passes PRIORITY
     * to the wrapper.
     */
    private fun initPresetReverb(audioSession: Int, noiseSuppressionAllow: Boolean) {
        val presetReverbFX = PresetReverbFX
        if (presetReverbFX.initPresetReverbFX(audioSession, noiseSuppressionAllow, PRIORITY)) {
            presetReverbFX.setPresetReverbFX(noiseSuppressionAllow)
            android.util.Log.d(TAG, "configureAudioFX: PresetReverbFX is enabled ")
        } else if (presetReverbFX.initPresetReverbFX(0, noiseSuppressionAllow, PRIORITY)) {
            presetReverbFX.setPresetReverbFX(noiseSuppressionAllow)
            android.util.Log.d(TAG, "configureAudioFX: PresetReverbFX is enabled by hacking")
        } else {
            android.util.Log.d(TAG, "configureAudioFX: PresetReverbFX is disabled ")
        }
    }

    /**
     * Example: configureFX(7, true, false) sets up only echo cancellation and gain control on
     * session 7; with both flags false, no effect is created and only the log line runs.
     */
    fun configureFX(audioSession: Int, agcControlAllow: Boolean, noiseSuppressionAllow: Boolean) {
        Log.d("PTT", " AudioRec NoiseSuppressors $noiseSuppressionAllow AutomaticGainControls $agcControlAllow")
        if (agcControlAllow) {
            initAcousticEchoCancelerFX(audioSession, agcControlAllow)
            initAutomaticGainControlsFX(audioSession, agcControlAllow)
        }
        if (noiseSuppressionAllow) {
            initEnvironmentalReverbFX(audioSession, noiseSuppressionAllow)
            initHapticFX(audioSession, noiseSuppressionAllow)
            initPresetReverb(audioSession, noiseSuppressionAllow)
            initNoiseSuppression(audioSession, noiseSuppressionAllow)
        }
    }


    /**
     * Calls every wrapper's release whichever effects configureFX created; the echo canceler
     * release does nothing when no instance is held.
     */
    fun releaseAudioFX() {
        AcousticEchoCancelerFX.releaseAcousticEchoCanceler()
        BassBoostFX.releaseBassBoost()
        EnvironmentalReverbFX.releaseEnvironmentalReverb()
        HapticGeneratorFX.releaseHapticGenerator()
        PresetReverbFX.releasePresetReverbFX()
        AutomaticGainControls.releaseAutomaticGainControl()
        NoiseSuppressors.releaseNS()
    }

}
