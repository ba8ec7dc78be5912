/*
 * Creates the shift sync worker for WorkManager with the GraphQL client, shift repository,
 * database, preferences, time client and application held by this factory. It has the same shape
 * as the request factory: one class-name check, one positional constructor call, and null
 * otherwise.
 */
package com.JalsaNo.sync.workmanager

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WfmShiftService
import com.JalsaNo.truetime.TimerTTClient

import javax.inject.Singleton

@Singleton
class WfmShiftServiceFactory (
        private val db: PttNewDatabase,
        private val graphQLClient: GraphQLClient,
        private val shiftRepository: ShiftRepository,
        private val sharedPreferences: SharedPreferences,
        private val timerTTClient: TimerTTClient,
        private val application: Application,
): WorkerFactory() {
    override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Only WfmShiftService is recognised; its fully qualified name must equal the name
        // WorkManager stored when the work was enqueued.
        return if(workerClassName == WfmShiftService::class.java.name){
            WfmShiftService(
                    appContext,
                    workerParameters,
                    graphQLClient       ,
                    shiftRepository,
                    db                  ,
                    sharedPreferences   ,
                    timerTTClient       ,
                    application,
            )
        }else{
            // Null lets another factory or the default reflective path handle the name.
            null
        }
   }
}
