package com.JalsaNo.Main

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * The one VideoViewModel of the process. It lives in a store owned by no screen, so the service
 * and the video-call screen share it and it survives that screen.
 */
object ViewModelSingleton {
    private val store = ViewModelStore()

    @Synchronized
    fun getInstance(application: Application): VideoViewModel =
        ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[VideoViewModel::class.java]
}
