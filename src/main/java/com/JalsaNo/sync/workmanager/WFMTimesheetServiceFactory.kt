/*
 * Builds the timesheet sync worker for WorkManager, handing it the database, GraphQL client,
 * preferences, time client, application and timesheet repository held by this factory. WorkManager
 * calls createWorker with a stored class name, and only WfmTimeSheetService gets an instance.
 */
package com.JalsaNo.sync.workmanager

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.timesheet.TimeSheetRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WfmTimeSheetService
import com.JalsaNo.truetime.TimerTTClient

class WFMTimesheetServiceFactory(
        private val db: PttNewDatabase,
        private val graphQLClient: GraphQLClient,
        private val sharedPreferences: SharedPreferences,
        private val timerTTClient: TimerTTClient,
        private val application: Application,
        private val timeSheetRepository: TimeSheetRepository
) : WorkerFactory(){
    override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
    ): ListenableWorker?
    {

        // The comparison uses the fully qualified class name that WorkManager saved with the
        // request, so moving or renaming WfmTimeSheetService means already queued work no longer
        // matches here.
        return if (workerClassName == WfmTimeSheetService::class.java.name)
        {
            WfmTimeSheetService(
                    appContext,
                    workerParameters,
                    graphQLClient,
                    db           = db,
                    timeSheetRepository = timeSheetRepository,
                    sharedPreferences = sharedPreferences,
                    timerTTClient     = timerTTClient,
                    application       = application
            )

        }
        else{

            // Null means this factory declines the class, so another factory or the default path
            // creates it.
            null


        }
    }


}
