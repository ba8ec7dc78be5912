package com.JalsaNo.Main

import android.app.Application

/**
 * One VideoViewModel for the whole process: the service posts video-call invite updates into it
 * and the video-call screen observes them.
 */
object ViewModelSingleton {
    @Volatile
    private var videoViewModel: VideoViewModel? = null

    @JvmStatic
    fun getInstance(application: Application): VideoViewModel {
        return videoViewModel ?: synchronized(this) {
            videoViewModel ?: VideoViewModel().also { videoViewModel = it }
        }
    }
}
