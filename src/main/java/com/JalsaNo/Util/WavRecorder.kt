/*
 * Records microphone audio to a file as AAC in an MPEG-4 container through MediaRecorder. It
 * tracks its state in isRecording and copies that state into MTService.isMediaOpen. startRecording
 * builds, prepares and starts a recorder, using the context constructor on Android S and later.
 * stopRecording stops, resets and releases the recorder that startRecording assigned, so it must
 * follow a call that assigned one.
 */
package com.JalsaNo.Util

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.os.Build

import com.JalsaNo.Audio.AudioRecorder
import com.JalsaNo.Main.MTService

import dagger.hilt.android.qualifiers.ActivityContext

class WavRecorder(
    @ActivityContext val context: Context
) {
    companion object{
        const val RECORDER_MEDIA_SRC = MediaRecorder.AudioSource.MIC
        const val RECORDER_OUTPUT_FORMAT = MediaRecorder.OutputFormat.MPEG_4
        const val RECORDER_AUDIO_ENCODING = MediaRecorder.AudioEncoder.AAC
    }
    @SuppressLint("MissingPermission")
    private lateinit var  rec : MediaRecorder
    var isRecording = false
    fun startRecording(filename: String) {

        try {
            // Headset routing is tried before the recording check, and any exception is only
            // printed, so recording can still start.
            AudioRecorder.configureBluetoothHeadset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isRecording) return
        // Holds the recorder built in this call so it can be released if a setup step throws;
        // isRecording then stays false.
        var created: MediaRecorder? = null
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                rec = MediaRecorder(context).also { created = it }.apply {
                    this.setAudioSource(RECORDER_MEDIA_SRC)
                    this.setOutputFormat(RECORDER_OUTPUT_FORMAT)
                    this.setAudioEncoder(RECORDER_AUDIO_ENCODING)
                    this.setOutputFile(filename)
                    this.prepare()
                    this.start()
                }
            }else{
                rec= MediaRecorder().also { created = it }.apply {
                    this.setAudioSource(RECORDER_MEDIA_SRC)
                    this.setOutputFormat(RECORDER_OUTPUT_FORMAT)
                    this.setAudioEncoder(RECORDER_AUDIO_ENCODING)
                    this.setOutputFile(filename)
                    this.prepare()
                    this.start()
                }
            }
            isRecording = true
            MTService.isMediaOpen = true
        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
            created?.release()
        }
    }
    fun stopRecording() {
        val rec = this.rec
        // The flags are cleared before stopping, so they read false even if stop throws.
        isRecording = false
        MTService.isMediaOpen = false
        try {
            rec.stop()
            rec.reset()
            rec.release()
        } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
        }
    }
}
