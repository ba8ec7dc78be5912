/*
 * Creates the token workers for WorkManager, one that generates a token and one that renews it,
 * each built from the same GraphQL client, database and preferences. createWorker compares the
 * stored class name with each worker and returns null when neither matches.
 */
package com.JalsaNo.sync.workmanager

import android.content.Context
import android.content.SharedPreferences

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.graphql_client.GraphQLClient
import com.JalsaNo.sync.WFMRenewTokenService
import com.JalsaNo.sync.WfmGenerateTokenService

class WfmTokenServiceFactory(
        private val graphQLClient: GraphQLClient,
        private var sharedPreferences: SharedPreferences,
        private val db: PttNewDatabase

): WorkerFactory() {
    override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
    ): ListenableWorker? {

         if(workerClassName == WfmGenerateTokenService::class.java.name){
            return WfmGenerateTokenService(
                    appContext  ,
                    workerParameters ,
                    graphQLClient,
                    db      ,
                    sharedPreferences

            )
        }
        else if(workerClassName == WFMRenewTokenService::class.java.name){
            // The renewal worker takes exactly the same arguments, in the same order, as the
            // generation worker above.
            return WFMRenewTokenService(
                    appContext,
                    workerParameters,
                    graphQLClient,
                    db,
                    sharedPreferences

            )

        }
        // Null hands any other class name back to WorkManager's fallback.
        return null
    }

}
