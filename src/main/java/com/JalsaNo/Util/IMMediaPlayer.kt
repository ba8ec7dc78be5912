/*
 * Wraps an Android MediaPlayer for one audio Uri, tracks a PlayerState, and reports each state
 * change to an optional listener. Construction sets the audio attributes, registers this object
 * for the prepared, completion and error callbacks, and starts asynchronous preparation. The first
 * preparation starts playback automatically. After playback completes, the player is stopped and
 * prepared again with auto-play switched off, so a replay waits for startPlaying. The public
 * methods catch and log player exceptions instead of throwing them.
 */
package com.JalsaNo.Util

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log

class IMMediaPlayer ( private val context: Context, private val audioSource : Uri ,
    val listener: PlayerStateListener?)
    : MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener  {

    private var mediaPlayer: MediaPlayer = MediaPlayer()
    private val tag = "IMMediaPlayer"
    /**
     * Starts as PREPARING to match the prepareAsync in init, and startPlaying ignores calls while
     * in this state.
     */
    private var currentPlayerState = PlayerState.PREPARING
    private var continueAutoRePlaying = false

    init {
        mediaPlayer.setAudioAttributes(AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build())
        mediaPlayer.setDataSource(context,audioSource)
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
        listener?.onPlayerStateChane(currentPlayerState)
        mediaPlayer.prepareAsync()

        // This flag is read only in onPrepared, so it is true for the first preparation only.
        continueAutoRePlaying = true
    }

    enum class PlayerState
    {
        ERROR,PREPARING,
        PREPARED_IDLE,PLAYING,PAUSED,COMPLETED
    }

    interface PlayerStateListener
    {
        fun onPlayerStateChane(state : PlayerState)
    }

    fun closeMediaPlayer()
    {
        // Each teardown step has its own try, so a stop that throws (for example in the error
        // state) still lets reset and release run.
        try {
            mediaPlayer.stop()
        } catch (e: Exception) {
            Log.i("PTT","$tag exception on closeMediaPlayer: "+e.message)
        }
        try {
            mediaPlayer.reset()
        } catch (e: Exception) {
            Log.i("PTT","$tag exception on closeMediaPlayer: "+e.message)
        }
        try {
            mediaPlayer.release()
        } catch (e: Exception) {
            Log.i("PTT","$tag exception on closeMediaPlayer: "+e.message)
        }
    }

    fun getCurrentDuration() : Float {
        try {
            // currentPosition is in milliseconds, so 2500 ms becomes 2.5 seconds.
            return mediaPlayer.currentPosition.toFloat()/1000f
        } catch (e: Exception) {
            Log.i("PTT","$tag exception on getCurrentDuration: "+e.message)
            e.printStackTrace()
        }
        return 0f
    }

    fun getDuration() : Float {
        try {
            return mediaPlayer.duration.toFloat()/1000f
        } catch (e: Exception) {
            Log.i("PTT","$tag exception on getDuration: "+e.message)
            e.printStackTrace()
        }
        // A failure returns -2 here, while getCurrentDuration returns 0 on failure.
        return -2f
    }

    override fun onCompletion(mp: MediaPlayer?) {
        Log.d("PTT","$tag onCompletion")
        currentPlayerState = PlayerState.COMPLETED
        listener?.onPlayerStateChane(currentPlayerState)
        // A stopped MediaPlayer must be prepared again before start, which is why prepareAsync
        // follows.
        mp?.stop()

        // Prepare again for replay, but don't start automatically once prepared
        continueAutoRePlaying = false
        currentPlayerState = PlayerState.PREPARING
        listener?.onPlayerStateChane(currentPlayerState)
        mp?.prepareAsync()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d("PTT","$tag onError: "+what+", "+extra)
        currentPlayerState = PlayerState.ERROR
        listener?.onPlayerStateChane(currentPlayerState)

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true
    }

    override fun onPrepared(mp: MediaPlayer?) {
        Log.d("PTT","$tag onPrepared")
        currentPlayerState = PlayerState.PREPARED_IDLE
        listener?.onPlayerStateChane(currentPlayerState)
        // After a completion the flag is false, so the listener sees PREPARED_IDLE and playback
        // waits for a call.
        if (continueAutoRePlaying)
        {
            startPlaying()
        }
    }

    fun pausePlaying()
    {
        try {
            mediaPlayer.pause()
            currentPlayerState = PlayerState.PAUSED
            listener?.onPlayerStateChane(currentPlayerState)
        } catch (e : Exception )
        {
            Log.i("PTT","$tag exception on pausePlaying: "+e.message)
            e.printStackTrace()
        }
    }

    fun playing(): Boolean
    {
        try {
            return mediaPlayer.isPlaying
        } catch (e : Exception) {
            Log.i("PTT","$tag exception on playing: "+e.message)
            e.printStackTrace()
        }
        return false
    }

    fun setSeekbarProgress(progress : Int)
    {
        try {
            // seekTo takes milliseconds, unlike the seconds returned by the duration getters.
            mediaPlayer.seekTo(progress)
        } catch (e : Exception) {
            Log.i("PTT","$tag exception on setSeekbarProgress: "+e.message)
            e.printStackTrace()
        }
    }

    fun startPlaying()
    {
        try {
            when(currentPlayerState)
            {
                // Calls in any other state, such as PREPARING or COMPLETED, do nothing.
                PlayerState.PAUSED,PlayerState.PREPARED_IDLE -> {
                    mediaPlayer.start()
                    currentPlayerState = PlayerState.PLAYING
                    listener?.onPlayerStateChane(currentPlayerState)
                }
                else -> {}
            }
        } catch (e : Exception) {
            Log.i("PTT","$tag exception on startPlaying: "+e.message)
            e.printStackTrace()
        }
    }

    fun stopPlaying()
    {
        try {
            // The listener is told before stop runs, so it is notified even if stop throws. No new
            // preparation follows here, and startPlaying ignores COMPLETED.
            currentPlayerState = PlayerState.COMPLETED
            listener?.onPlayerStateChane(currentPlayerState)
            mediaPlayer.stop()
        } catch (e : Exception )
        {
            Log.i("PTT","$tag exception on stopPlaying: "+e.message)
            e.printStackTrace()
        }

    }
}
