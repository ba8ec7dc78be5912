/*
 * A WorkManager coroutine worker that renews a stored token through a GraphQL refresh mutation and
 * saves the new token back to shared preferences. generateWorkRequest schedules it either as a
 * unique periodic job or as a one-off job, and both need a network connection. Its input flag
 * decides whether the stored FCM token goes with the request. If the call throws, or returns error
 * code 400 or 401, the worker hands off to WfmGenerateTokenService as unique work named
 * "generateToken". Error code 403 instead clears tagged work through the application and deletes
 * the currently opened shift.
 */
package com.JalsaNo.sync

import android.content.Context
import android.content.SharedPreferences

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.RefreshTokenMutation
import com.JalsaNo.Util.Log
import com.JalsaNo.graphql_client.GraphQLClient
import com.apollographql.apollo3.api.Optional

import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

import javax.inject.Inject

class WFMRenewTokenService @Inject constructor(
        context: Context,
        workerParameters: WorkerParameters,
        private val graphQlClient: GraphQLClient,
        private val db: PttNewDatabase,
        private val sharedPreferences: SharedPreferences
) : CoroutineWorker(context, workerParameters) {

    /**
     * This is read once, when the worker is built, so each run sends the value stored at that
     * moment. A missing key gives a single space.
     */
    private val fcmToken = sharedPreferences.getString("fcm_token_message", " ")

    override suspend fun doWork(): Result {
        // This defaults to true when the input data has no such key, so in that case the FCM token
        // is included.
        val isFCMSend = inputData.getBoolean(IS_FCM_SEND, true)
        var failure: Exception? = null
        // Any exception other than cancellation becomes a null result, which is handled as a call
        // that got no response.
        val result = try {
            // The stored token is sent, or "no_token" when it is absent. When isFCMSend is false,
            // an empty string is passed, and presentIfNotNull wraps it as present, so the field is
            // sent empty rather than left out.
            graphQlClient.client.mutation(
                RefreshTokenMutation(
                    sharedPreferences.getString("wfm_token", "no_token") ?: "no_token",
                    Optional.presentIfNotNull(if (isFCMSend) fcmToken else "")
                )
            ).addHttpHeader("Request.WFM", "true").execute()
        } catch (e: Exception) {
            // Cancellation is rethrown so WorkManager can stop the coroutine when the work is
            // cancelled or loses its constraints. Treating it as a failed call would wrongly start
            // token generation.
            if (e is CancellationException) throw e
            failure = e
            null
        }
        if (result == null) {
            Log.v("[PTT]", "wfm WorkManager doRenewToken failure 1 : $failure")
            val data = Data.Builder()
                    .putBoolean("generate_token_only", false)
                    .build()

            // Token generation is started with generate_token_only set to false. Because of
            // REPLACE, any pending "generateToken" job is swapped out for this one, so at most one
            // is queued.
            val work: OneTimeWorkRequest = OneTimeWorkRequest.Builder(WfmGenerateTokenService::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setInputData(data)
                    .addTag("generateToken")
                    .build()
            WorkManager.getInstance(applicationContext)
                    .enqueueUniqueWork("generateToken", ExistingWorkPolicy.REPLACE, work)
            return Result.failure()
        } else {
            if (!result.hasErrors()) {
                Log.v("[PTT]", "wfm WorkManager doRenewToken success")
                // If a response without errors has a null data or newToken, "no_token" is stored,
                // and later runs then send that value as the token.
                sharedPreferences.edit().putString("wfm_token", result.data?.refreshToken?.newToken ?: "no_token").apply()
                return Result.success()
            } else {
                Log.v("[PTT]", "wfm WorkManager doRenewToken failure 2 : ${result.errors}")
                // A null or empty error list ends the run as a failure, with no follow-up work.
                val errors = result.errors ?: return Result.failure()
                if (errors.isEmpty()) {
                    return Result.failure()
                }
                // Only the first error's ERROR_CODE field is read. The as? cast gives null for a
                // missing value or any value that is not an Int, and null falls to the else
                // branch.
                val errorCode = errors[0].nonStandardFields?.let { it["ERROR_CODE"] as? Int }

                return when (errorCode) {
                    // For example, ERROR_CODE 401 starts the same generation job as the
                    // no-response case, but with generate_token_only set to true.
                    400, 401 -> {
                        val data = Data.Builder()
                                .putBoolean("generate_token_only", true)
                                .build()
                        val work: OneTimeWorkRequest = OneTimeWorkRequest.Builder(WfmGenerateTokenService::class.java)
                                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .setInputData(data)
                                .addTag("generateToken")
                                .build()
                        WorkManager.getInstance(applicationContext)
                                .enqueueUniqueWork("generateToken", ExistingWorkPolicy.REPLACE, work)
                        Result.failure()
                    }
                    403 -> {
                        // Access revoked: stop all work and drop the currently opened shift
                        JalsaNoApplication.instance.clearAllWorkByTag()
                        // Only the shift the DAO reports as currently open is deleted, and a null
                        // result means there is nothing to remove.
                        val shift = db.shiftDao().getCurrentlyOpenedShiftSync()
                        shift?.let {
                            db.shiftDao().delete(it)
                        }
                        Result.failure()
                    }
                    else -> {
                        // Any other code, including no code at all, simply fails this run without
                        // further action.
                        Result.failure()

                    }
                }
            }
        }

    }

    companion object {
        const val TAG_RENEW_TOKEN = "token_renew"
        const val TAG_RENEW_TOKEN_FCM = "tag_renew_token_fcm"

        const val IS_FCM_SEND = "is_fcm_send"


        /**
         * Periodic requests use the unique name TAG_RENEW_TOKEN with REPLACE, so each call
         * replaces the existing schedule. One-off requests use a plain enqueue, so repeated calls
         * queue separate runs, each tagged TAG_RENEW_TOKEN_FCM.
         */
        fun generateWorkRequest(isPeriodicRequest: Boolean, isFCMSend: Boolean) {
            val key = Data.Builder()
            key.putBoolean(IS_FCM_SEND, isFCMSend)
            if (isPeriodicRequest) {
                // The 16-minute period sits just above WorkManager's 15-minute minimum. The
                // 2-minute flex lets each run happen within the last 2 minutes of every interval.
                WorkManager.getInstance(JalsaNoApplication.appContext)
                        .enqueueUniquePeriodicWork(
                                TAG_RENEW_TOKEN,
                                ExistingPeriodicWorkPolicy.REPLACE,
                                PeriodicWorkRequest.Builder(
                                        WFMRenewTokenService::class.java,
                                        16,
                                        TimeUnit.MINUTES,
                                        2,
                                        TimeUnit.MINUTES,
                                )
                                        .setConstraints(
                                                Constraints.Builder()
                                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                                        .build()
                                        )
                                        .addTag(TAG_RENEW_TOKEN)
                                        .setInputData(key.build())
                                        .build()
                        )
            } else {

                WorkManager.getInstance(JalsaNoApplication.appContext)
                        .enqueue(
                                OneTimeWorkRequest.Builder(WFMRenewTokenService::class.java)
                                        .setConstraints(
                                                Constraints.Builder()
                                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                                        .build()
                                        )
                                        .addTag(TAG_RENEW_TOKEN_FCM)
                                        .setInputData(key.build())
                                        .build()
                        )
            }
        }

    }
}
