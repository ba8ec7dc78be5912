package com.JalsaNo.Repository

import android.app.Application
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await

import com.JalsaNo.DB.ptt_new.dao.MissionDao
import com.JalsaNo.DB.ptt_new.dao.ReportDao
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Util.Log

/**
 * Base of the WFM repositories. Sync requests go through addWorkRequestToQueue, so that the server
 * gets the user's events in the order they happened.
 */
open class BaseRepository(
    private val missionDao: MissionDao,
    private val reportDao: ReportDao,
    private val application: Application
) {

    /**
     * Enqueues the request after the last one the app queued: chained behind it while that one is
     * still pending or running, on its own once it has finished (or when there is none).
     */
    suspend fun addWorkRequestToQueue(request: OneTimeWorkRequest) {
        val workManager = WorkManager.getInstance(application)
        val previous = (application as JalsaNoApplication).addIntoWorkManagerList(request)
        if (previous == null) {
            workManager.enqueue(request)
            return
        }
        try {
            when (workManager.getWorkInfoById(previous.id).await()?.state) {
                null, WorkInfo.State.FAILED, WorkInfo.State.CANCELLED, WorkInfo.State.SUCCEEDED ->
                    workManager.enqueue(request)
                else -> workManager.beginWith(previous).then(request).enqueue()
            }
        } catch (e: Exception) {
            Log.e("[PTT]", "wfm addWorkRequestToQueue: $e")
            workManager.enqueue(request)
        }
    }
}
