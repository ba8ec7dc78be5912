package com.JalsaNo.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.JalsaNo.DB.ptt_new.PttNewDatabase
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity
import com.JalsaNo.DB.ptt_new.entity.WorkInfoStates
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Util.Log
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.util.Locale

class WfmSyncService(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    private val db = PttNewDatabase.localInstance(appContext)
    private val gson = Gson()
    private val classTag = WfmSyncService::class.java.simpleName

    private suspend fun handleError(
        errors: List<com.apollographql.apollo3.api.Error>?,
        syncEntity: EventSyncEntity?,
        forHeadline: String,
    ): Result {

        Log.d("[PTT]","wfm $classTag $forHeadline error failure")
        // With no error details the entity is marked FAILED with no stored error, and its status
        // code is left as it was.
        if (errors == null || errors.isEmpty()) {
            if (syncEntity != null) {
                syncEntity.syncError = null
                syncEntity.syncStatus = false
                syncEntity.workInfoState = WorkInfoStates.FAILED
                db.eventSyncDao().update(syncEntity)
            }
            return Result.failure()
        }
        // Only the first error decides the description and status code.
        val error = errors[0]

        val metadata = error.nonStandardFields

        val errorDescription: String =
            if (metadata != null) {
                // Parsing error object
                val message = metadata["MESSAGE"] as String
                // Only the text after the first "|" is kept when present: "E12 | Shift closed"
                // yields "Shift closed".
                val parts = message.split("|")
                if (parts.size > 1)
                    parts[1].trim()
                else
                    message.trim()
            } else {
                applicationContext.getString(R.string.unknown_error)
            }

        // Without metadata the code falls back to 500, which takes the retry branch below.
        val statusCode = if (metadata != null) (metadata["ERROR_CODE"] as Int) else 500

        // This value is persisted only by the branches below that call update.
        syncEntity?.httpStatusCode = statusCode
        // The default code 500 also lands here, so a missing metadata map still regenerates the
        // request queue; 401 and 403 never do.
        if (statusCode >= 409) {
            val renewRequestsWorkerBuilder = OneTimeWorkRequest.Builder(
                WFMRenewRequestsService::class.java
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )

            val modsData = Data.Builder()
                .putBoolean("REGENERATE_REQUESTS_QUEUE", true)
                .build()
            renewRequestsWorkerBuilder.setInputData(modsData)
            val request = renewRequestsWorkerBuilder
                .addTag(String.format(Locale.getDefault(), "%s : %b", "REGENERATE_REQUESTS_QUEUE", true))
                .build()

            // APPEND queues this after any pending or running WFMRenewRequestsService work instead
            // of replacing it.
            WorkManager.getInstance(applicationContext)
                .beginUniqueWork(
                    "WFMRenewRequestsService",
                    ExistingWorkPolicy.APPEND,
                    request
                ).enqueue()
        }
        // A 401 requests a new token and retries; the entity is not updated.
        if (statusCode == 401) {
            // if it's unauthorised error
            JalsaNoApplication.instance.generateToken(true)
            return Result.retry()
        } else if (statusCode == 403) {
            Log.e("[PTT]","WFM $classTag: Cancel all work")
            JalsaNoApplication.instance.clearShiftAssignments(
                errorDescription,
                RetryRequest.HTTP_403
            )
            JalsaNoApplication.instance.generateToken(false)
            // Clears queued work by tag, then records this entity as FAILED.
            JalsaNoApplication.instance.clearAllWorkByTag()
            syncEntity?.apply {
                syncError = gson.toJson(errors)
                syncStatus = false
                workInfoState = WorkInfoStates.FAILED
                db.eventSyncDao().update(syncEntity)

            }
            // remove the currently opened local shift
            try {
                val shift = db.shiftDao().getCurrentlyOpenedShiftSync()
                if (shift != null) {
                    db.shiftDao().delete(shift)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Result.failure()

        } else if (statusCode == 500) {
            return Result.retry()
        }


        syncEntity?.apply {
            syncError = gson.toJson(errors)
            syncStatus = false
            workInfoState = WorkInfoStates.FAILED
            db.eventSyncDao().update(syncEntity)
        }
        return Result.failure()
    }

    private suspend fun handleRetry(
        syncEntity: EventSyncEntity?,
        errors: String?,
        forHeadline: String,
    ): Result {
        Log.d("[PTT]","wfm $classTag $forHeadline retry failure")
        // Unlike the other handlers, workInfoState is left unchanged.
        syncEntity?.apply {
            syncError = errors
            syncStatus = false
            db.apply {
                eventSyncDao().update(syncEntity)
            }
        }
        return Result.retry()
    }

    private suspend fun handleSuccess(
        syncEntity: EventSyncEntity?,
        successfulMessage: String?,
        forHeadline: String,
        isRemoveShift: Boolean = false
    ): Result {

        Log.d("[PTT]","wfm $classTag $forHeadline success")
        syncEntity?.apply {
            syncError = null
            syncStatus = true
            workInfoState = WorkInfoStates.SUCCEEDED
            syncResponse = successfulMessage
            // The status is always recorded as 200, whatever the response carried.
            httpStatusCode = HttpURLConnection.HTTP_OK
            db.eventSyncDao().update(syncEntity)
        }
        if (isRemoveShift) JalsaNoApplication.instance.deleteShift()

        return Result.success()
    }


    private suspend fun handleUserDiff(
        wfmUserId: String?,
        syncEntity: EventSyncEntity,
        iprsUserId: Long,
        fromHeadline: String
    ): Result? {
        // A null WFM user id counts as a mismatch.
        if (wfmUserId == null || wfmUserId != syncEntity.userId || syncEntity.iprsUserId != iprsUserId) {

            Log.e("[PTT]","wfm $classTag userDiff:$fromHeadline " +
                    "\nwfmUser: $wfmUserId <-> ${syncEntity.userId}" +
                    "\niprsUser: ${iprsUserId} <-> ${syncEntity.iprsUserId}")

            syncEntity.apply {
                workInfoState = WorkInfoStates.CANCELLED
                this.syncError = applicationContext.getString(R.string.data_upload_skip_for_user_mismatch)
                db.eventSyncDao().update(syncEntity)
            }
            return Result.failure()
        }
        // Null means the users match and the caller should continue.
        return null
    }

    companion object
}
