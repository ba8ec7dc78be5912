/*
 * Creates the request sync worker for WorkManager, passing it the GraphQL client, request
 * repository, database, preferences, time client and application injected into this factory.
 * WorkManager supplies the stored worker class name and parameters; only a match on
 * WfmRequestService yields a worker, and any other name yields null.
 */
package com.JalsaNo.sync.workmanager

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.request.RequestRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WfmRequestService
import com.JalsaNo.truetime.TimerTTClient

import javax.inject.Singleton

@Singleton
class WfmRequestServiceFactory (
        private val db: PttNewDatabase,
        private val graphQLClient: GraphQLClient,
        private val requestRepository: RequestRepository,
        private val sharedPreferences: SharedPreferences,
        private val timerTTClient: TimerTTClient,
        private val application: Application
): WorkerFactory() {
    override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matched by fully qualified name, which is what WorkManager persists with each request.
        return if(workerClassName == WfmRequestService::class.java.name){
            // Arguments are positional, so their order must follow the WfmRequestService
            // constructor exactly.
            WfmRequestService(
                    appContext,
                    workerParameters,
                    graphQLClient       ,
                    requestRepository,
                    db                  ,
                    sharedPreferences   ,
                    timerTTClient       ,
                    application,
            )
        }else{
            // Unknown names fall through to other factories.
            null
        }
    }

}
