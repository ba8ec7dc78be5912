/*
 * Creates the cleanup worker for WorkManager from an injected application, database, mission
 * repository and time client, answering only for WfmCleanupService and returning null for any
 * other class name.
 */
package com.JalsaNo.sync.workmanager

import android.app.Application
import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.sync.WfmCleanupService
import com.JalsaNo.truetime.TimerTTClient

class WfmCleanupServiceFactory(
        private val application: Application,
        private val db: PttNewDatabase,
        private val missionRepository: MissionRepository,
        private val timerTTClient: TimerTTClient
): WorkerFactory() {
    override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
    ): ListenableWorker? {
       return if(workerClassName == WfmCleanupService::class.java.name){
            // The injected Application is passed as the worker's context; the appContext argument
            // is not used here.
            WfmCleanupService(
                    application,
                    workerParameters,
                    db,
                    missionRepository,
                    timerTTClient,

                    )
        }
        else{
            // Null leaves any other class name to another factory or WorkManager's default
            // creation.
            null
        }

    }

}
