package com.JalsaNo.sync.workmanager

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.work.DelegatingWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.calendar.CalendarRepository
import com.JalsaNo.Repository.lw.LoneWorkerRepository
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.report.ReportRepository
import com.JalsaNo.Repository.request.RequestRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.timesheet.TimeSheetRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WfmCompressListenableWorker
import com.JalsaNo.truetime.TimerTTClient
import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The WorkerFactory of the app's WorkManager configuration: it hands each worker class to the
 * factory that builds it with its dependencies. A class no factory knows falls back to WorkManager's
 * default (reflection, two-argument constructor).
 */
@Singleton
class WorkManagerServiceBaseFactory @Inject constructor(
    application: Application,
    db: PttNewDatabase,
    graphQLClient: GraphQLClient,
    shiftRepository: ShiftRepository,
    requestRepository: RequestRepository,
    gson: Gson,
    sharedPreferences: SharedPreferences,
    timerTTClient: TimerTTClient,
    missionRepository: MissionRepository,
    reportRepository: ReportRepository,
    timeSheetRepository: TimeSheetRepository,
    calendarRepository: CalendarRepository,
    loneWorkerRepository: LoneWorkerRepository
) : DelegatingWorkerFactory() {

    init {
        addFactory(WfmSyncServiceFactory(db, graphQLClient, gson, sharedPreferences, timerTTClient, application, shiftRepository, missionRepository))
        addFactory(WfmShiftServiceFactory(db, graphQLClient, shiftRepository, sharedPreferences, timerTTClient, application))
        addFactory(WfmTokenServiceFactory(graphQLClient, sharedPreferences, db))
        addFactory(WfmRequestServiceFactory(db, graphQLClient, requestRepository, sharedPreferences, timerTTClient, application))
        addFactory(WfmCleanupServiceFactory(application, db, missionRepository, timerTTClient))
        addFactory(WFMFileDownloadServiceFactory(db, graphQLClient))
        addFactory(WFMTimesheetServiceFactory(db, graphQLClient, sharedPreferences, timerTTClient, application, timeSheetRepository))
        addFactory(WFMCalendarServiceFactory(db, graphQLClient, sharedPreferences, timerTTClient, application, calendarRepository, missionRepository))
        addFactory(NotificationSyncServiceFactory(db, graphQLClient, sharedPreferences, timerTTClient, missionRepository, shiftRepository))
        addFactory(LoneWorkerServiceFactory(graphQLClient, db, sharedPreferences, loneWorkerRepository, timerTTClient))
        addFactory(LoneWorkerCountSchedularFactory(sharedPreferences, db))
        // The media compression that runs before a report or request upload needs the database too.
        addFactory(object : WorkerFactory() {
            override fun createWorker(
                appContext: Context,
                workerClassName: String,
                workerParameters: WorkerParameters
            ): ListenableWorker? =
                if (workerClassName == WfmCompressListenableWorker::class.java.name) {
                    WfmCompressListenableWorker(appContext, workerParameters, db)
                } else null
        })
    }
}
