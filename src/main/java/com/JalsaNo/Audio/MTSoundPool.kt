/*
 * Extends the platform SoundPool with a queue of deferred play requests and a reference to the
 * most recently constructed pool, both kept in the companion and shared by all instances. The
 * first constructor creates the queue. playRemainingTonesStatic drains the queue through that
 * latest instance and then releases the pool.
 */
package com.JalsaNo.Audio

import android.media.SoundPool
import com.JalsaNo.Util.Log
import java.util.LinkedList
import java.util.Queue

// create sound pool
class MTSoundPool : SoundPool {

    /**
     * Carries the arguments of one SoundPool.play call so it can be replayed later; as an inner
     * class, it needs an outer MTSoundPool to be constructed.
     */
    inner class SoundData(
        var soundID: Int,
        var leftVolume: Float,
        var rightVolume: Float,
        var priority: Int,
        var loop: Int,
        var rate: Float
    )

    constructor(maxStreams: Int, streamType: Int, srcQuality: Int) : super(
        maxStreams,
        streamType,
        srcQuality
    ) {
        if (soundDataQueue == null) {
            soundDataQueue = LinkedList()
        }
        theInstance = this
    }

    fun playRemainingTones() {
        if (soundDataQueue != null) {
            // Drains the queue in FIFO order and discards the result of each play call.
            while (soundDataQueue!!.size > 0) {
                Log.i("PTT", "soundpool not empty so playing")
                val sd = soundDataQueue!!.remove()
                play(sd.soundID, sd.leftVolume, sd.rightVolume, sd.priority, sd.loop, sd.rate)
            }
        }
    }

    fun playS(
        soundID: Int,
        leftVolume: Float,
        rightVolume: Float,
        priority: Int,
        loop: Int,
        rate: Float
    ): Int {
        // Returns the stream ID from play, which is 0 when playback fails.
        return (play(soundID, leftVolume, rightVolume, priority, loop, rate))
    }

    companion object {
        private var theInstance: MTSoundPool? = null
        private var soundDataQueue: Queue<SoundData>? = null

        @JvmStatic
        fun playRemainingTonesStatic() {
            if (theInstance != null) {
                Log.i(
                    "PTT",
                    "soundpool playRemainingTones : size is : " + if (soundDataQueue == null) "null" else soundDataQueue?.size
                )
                theInstance!!.playRemainingTones()
                // After release, the pool can no longer load or play sounds.
                theInstance!!.release()
            } else Log.i(
                "PTT",
                "soundpool playRemainingTones theInstance null and size is : " + if (soundDataQueue == null) "null" else soundDataQueue?.size
            )
        }
    }
}
