/*
 * Builds only the lone-worker count worker for WorkManager, passing it the database and shared
 * preferences this factory was constructed with.
 */
package com.JalsaNo.sync.workmanager

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.sync.LWCountSchedularService
import javax.inject.Singleton

@Singleton
class LoneWorkerCountSchedularFactory(
    private val sharedPreferences: SharedPreferences,
    private val db: PttNewDatabase
) :
    WorkerFactory()  {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        // Matches the exact fully qualified class name saved with the work request. Any other name
        // returns null, so WorkManager can try other factories or its default way of creating
        // workers.
        return when (workerClassName) {
            LWCountSchedularService::class.java.name ->
                LWCountSchedularService(appContext, workerParameters, db, sharedPreferences)
            else -> null
        }
    }
}
