/*
 * Builds only the notification sync worker for WorkManager, passing it the GraphQL client,
 * database, preferences, time client, and both the mission and shift repositories.
 */
package com.JalsaNo.sync.workmanager

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Repository.mission.MissionRepository
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.NotificationSyncService
import com.JalsaNo.truetime.TimerTTClient

class NotificationSyncServiceFactory(
    private val db: PttNewDatabase,
    private val graphQLClient: GraphQLClient,
    private val sharedPreferences: SharedPreferences,
    private val timerTTClient: TimerTTClient,
    private val missionRepository: MissionRepository,
    private val shiftRepository: ShiftRepository
) :
    WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            // The constructor arguments here are in a different order from this factory's own
            // parameters, with the client before the database. Any reordering must follow the
            // worker's constructor, not this list.
            NotificationSyncService::class.java.name ->
                NotificationSyncService(
                    appContext,
                    workerParameters,
                    graphQLClient,
                    db,
                    sharedPreferences,
                    timerTTClient,
                    missionRepository,
                    shiftRepository
                )
            else -> null
        }
    }

}
