/*
 * Builds only the lone-worker profile sync worker for WorkManager, passing it the GraphQL client,
 * database, preferences, time client and repository held by this factory.
 */
package com.JalsaNo.sync.workmanager

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.lw.LoneWorkerRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.LWUserProfileSyncService
import com.JalsaNo.truetime.TimerTTClient
import javax.inject.Singleton

@Singleton
class LoneWorkerServiceFactory(
    private val graphQLClient: GraphQLClient,
    private val db: PttNewDatabase,
    private val sharedPreferences: SharedPreferences,
    private val loneWorkerRepository: LoneWorkerRepository,
    val timerTTClient: TimerTTClient
) :
    WorkerFactory() {

    /**
     * Each call creates a new worker, but the dependencies are passed as the same object
     * references, so every worker built here shares one client, database and repository.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        // Unmatched class names return null, leaving creation to other factories or to
        // WorkManager's default.
        return when (workerClassName) {
            LWUserProfileSyncService::class.java.name ->
                LWUserProfileSyncService(
                    appContext,
                    workerParameters,
                    graphQLClient,
                    db,
                    sharedPreferences,
                    timerTTClient,
                    loneWorkerRepository
                )
            else -> null
        }
    }
}
