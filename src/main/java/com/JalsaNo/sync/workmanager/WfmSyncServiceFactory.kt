/*
 * Creates two kinds of sync worker for WorkManager from one set of injected dependencies: the main
 * sync worker and the request-renewal worker. createWorker checks the stored class name against
 * each in turn and returns the first match, or null when neither matches. The two workers take
 * different subsets of the dependencies.
 */
package com.JalsaNo.sync.workmanager

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WFMRenewRequestsService
import com.JalsaNo.sync.WfmSyncService
import com.JalsaNo.truetime.TimerTTClient
import com.google.gson.Gson

import javax.inject.Singleton

@Singleton
class WfmSyncServiceFactory(

        private val db: PttNewDatabase,
        private val graphQLClient: GraphQLClient,
        private val gson: Gson,
        private val sharedPreferences: SharedPreferences,
        private val timerTTClient: TimerTTClient,
        private val application: Application,
        private val shiftRepository: ShiftRepository,
        private val missionRepository: MissionRepository,
) : WorkerFactory() {
    override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
    ): ListenableWorker? {
        if(workerClassName == WfmSyncService::class.java.name) {

            // The main sync worker gets the GraphQL client, Gson and both repositories; appContext
            // is the context WorkManager passes in.
            return WfmSyncService(
                    appContext, workerParameters,
                    graphQLClient = graphQLClient,
                    db = db,
                    gson = gson,
                    sharedPreferences = sharedPreferences,
                    timerTTClient = timerTTClient,
                    shiftRepository = shiftRepository,
                    missionRepository = missionRepository
            )
        }
        else if(workerClassName == WFMRenewRequestsService::class.java.name){

            // The renewal worker gets no GraphQL client, Gson or repositories, only the database,
            // application, preferences and time client.
            return WFMRenewRequestsService(
                    appContext,
                    workerParameters,
                    db  = db,
                    app = application,
                    sharedPreferences = sharedPreferences,
                    timerTTClient = timerTTClient

            )
        }

        // Reached for any other class name, leaving creation to another factory or WorkManager's
        // default.
        return null
    }


}
