/*
 * Builds only the file download worker for WorkManager, which needs just the GraphQL client and
 * the database.
 */
package com.JalsaNo.sync.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WFMFileDownloadService

class WFMFileDownloadServiceFactory(
    private val db: PttNewDatabase,
    private val graphQLClient: GraphQLClient
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Returning null for any other class name lets WorkManager or a delegating factory create
        // the worker elsewhere instead of failing here.
        return when (workerClassName) {
            WFMFileDownloadService::class.java.name ->
                WFMFileDownloadService(
                    appContext,
                    workerParameters,
                    graphQLClient,
                    db
                )
            else -> null
        }
    }
}
