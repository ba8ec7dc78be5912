/*
 * Builds only the calendar worker for WorkManager. Besides the client, database, preferences and
 * time client, it passes the calendar and mission repositories and the Application.
 */
package com.JalsaNo.sync.workmanager

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.calendar.CalendarRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WfmCalendarService
import com.JalsaNo.truetime.TimerTTClient

class WFMCalendarServiceFactory(
    private val db: PttNewDatabase,
    private val graphQLClient: GraphQLClient,
    private val sharedPreferences: SharedPreferences,
    private val timerTTClient: TimerTTClient,
    private val application: Application,
    private val calendarRepository: CalendarRepository,
    private val missionRepository: MissionRepository
) : WorkerFactory() {

    /**
     * appContext is supplied by WorkManager on each call, while application is fixed at
     * construction, so the worker receives both a context and the Application object.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            // The arguments are positional and follow the worker's constructor: the repositories
            // come right after the client and the Application goes last. Any other class name
            // gives null so that other factories can try.
            WfmCalendarService::class.java.name ->
                WfmCalendarService(
                    appContext,
                    workerParameters,
                    graphQLClient,
                    calendarRepository,
                    missionRepository,
                    db,
                    sharedPreferences,
                    timerTTClient,
                    application
                )

            else -> null
        }
    }
}
